/*
 * Shows the failed code request's message in a dialog on the login view, reaching the view through
 * the request task's listener.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopLoginView;

final class PhoneCodeResultRunnable implements Runnable
{
	private PhoneCodeRequestRunnable task;
	private ApiResult response;
	
	PhoneCodeResultRunnable(PhoneCodeRequestRunnable task, ApiResult response)
	{
		this.task = task;
		this.response = response;
	}
	
	@Override
	public final void run() {
		WeShopLoginView.showMessageDialog(this.task.listener.loginView, WeShopLoginView.getActivity(this.task.listener.loginView), this.response.message);
    }
}
