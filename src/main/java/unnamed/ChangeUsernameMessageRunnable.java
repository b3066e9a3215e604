package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.R;

/** Shows the server's message of a user name change. */
final class ChangeUsernameMessageRunnable implements Runnable {
    private final ChangeUsernameTask task;
    private final String value;

    ChangeUsernameMessageRunnable(ChangeUsernameTask task, String value) {
        this.task = task;
        this.value = value;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.listener.layout.activity, this.value, Toast.LENGTH_SHORT).show();
    }
}
