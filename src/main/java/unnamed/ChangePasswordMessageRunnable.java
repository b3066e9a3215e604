package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.R;

/** Shows the server's message of a password change. */
final class ChangePasswordMessageRunnable implements Runnable {
    private final ChangePasswordTask task;
    private final String value;

    ChangePasswordMessageRunnable(ChangePasswordTask task, String value) {
        this.task = task;
        this.value = value;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.listener.layout.activity, this.value, Toast.LENGTH_SHORT).show();
    }
}
