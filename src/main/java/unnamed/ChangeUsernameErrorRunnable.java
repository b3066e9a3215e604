/*
 * Shows a short toast with the networkError string after a failed user name change, using the
 * activity reached through task.listener.layout; like any toast, it is meant to run on the UI
 * thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.R;

/** Shows the network error of a user name change. */
final class ChangeUsernameErrorRunnable implements Runnable {
    private final ChangeUsernameTask task;
    private final Exception error;

    ChangeUsernameErrorRunnable(ChangeUsernameTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.listener.layout.activity, R.string.networkError, Toast.LENGTH_SHORT).show();
    }
}
