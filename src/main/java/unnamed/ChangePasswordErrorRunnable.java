/*
 * Shows a short toast with the networkError string after a failed password change, using the
 * activity reached through task.listener.layout; like any toast, it is meant to run on the UI
 * thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.R;

/** Shows the network error of a password change. */
final class ChangePasswordErrorRunnable implements Runnable {
    private final ChangePasswordTask task;
    private final Exception error;

    ChangePasswordErrorRunnable(ChangePasswordTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.listener.layout.activity, R.string.networkError, Toast.LENGTH_SHORT).show();
    }
}
