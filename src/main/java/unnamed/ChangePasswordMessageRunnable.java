/*
 * Shows the message it was built with in a short toast, using the activity reached through
 * task.listener.layout; like any toast, it is meant to run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.R;

/** Shows the server's message of a password change. */
final class ChangePasswordMessageRunnable implements Runnable {
    private final ChangePasswordTask task;
    private final String message;

    ChangePasswordMessageRunnable(ChangePasswordTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.listener.layout.activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
