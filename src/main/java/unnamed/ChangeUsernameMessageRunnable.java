/*
 * Shows the message it was built with in a short toast, using the activity reached through
 * task.listener.layout; like any toast, it is meant to run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.R;

/** Shows the server's message of a user name change. */
final class ChangeUsernameMessageRunnable implements Runnable {
    private final ChangeUsernameTask task;
    private final String message;

    ChangeUsernameMessageRunnable(ChangeUsernameTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.listener.layout.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
