/*
 * Posted to the UI thread after a failed phone login, it shows the server's status message as a
 * short toast on the login view's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable
{
	private PhoneLoginRunnable task;
	private LoginResult response;
	
	LoginFailureRunnable(PhoneLoginRunnable task, LoginResult response)
	{
		this.task = task;
		this.response = response;
	}
	
	@Override
	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(this.task.listener.loginView), this.response.status.message, Toast.LENGTH_SHORT).show();
    }
}
