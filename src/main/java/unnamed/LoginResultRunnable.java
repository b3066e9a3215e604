/*
 * Toasts a failed login's status message briefly on the activity reached through the task's
 * listener and layout; it only reads the LoginResult passed in.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.R;

/** Shows the server's message of a failed login. */
final class LoginResultRunnable implements Runnable {
    private final LoginTask task;
    private final LoginResult value;

    LoginResultRunnable(LoginTask task, LoginResult value) {
        this.task = task;
        this.value = value;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.listener.layout.activity, this.value.status.message, Toast.LENGTH_SHORT).show();
    }
}
