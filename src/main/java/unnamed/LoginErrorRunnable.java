/*
 * Shows a short networkError toast on the login layout's activity. The stored exception is never
 * read, so the message is the same for any failure.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.R;

/** Shows the network error of a login that could not reach the server. */
final class LoginErrorRunnable implements Runnable {
    private final LoginTask task;
    private final Exception value;

    LoginErrorRunnable(LoginTask task, Exception value) {
        this.task = task;
        this.value = value;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.listener.layout.activity, R.string.networkError, Toast.LENGTH_SHORT).show();
    }
}
