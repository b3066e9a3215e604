/*
 * Posted to the UI thread after a successful phone login, it toasts the server's message and then
 * finishes the login view's activity, which closes the screen.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable
{
	private PhoneLoginRunnable task;
	private LoginResult response;
	
	LoginSuccessRunnable(PhoneLoginRunnable task, LoginResult response)
	{
		this.task = task;
		this.response = response;
	}
	
	@Override
	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(this.task.listener.loginView), this.response.status.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(this.task.listener.loginView).finish();
    }
}
