/*
 * Performs the phone-and-code login off the UI thread. It builds the login URL from the two fields
 * and parses the reply into a LoginResult. On success it records the user id and the logged-in
 * flag in MyApplication before posting LoginSuccessRunnable; a failed status posts
 * LoginFailureRunnable instead. Any exception posts a network-error toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopLoginView;

final class PhoneLoginRunnable implements Runnable
{
	final LoginClickListener listener;
	
	PhoneLoginRunnable(LoginClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try
		{
			BaseActivity activity = WeShopLoginView.getActivity(this.listener.loginView);
			String phone = WeShopLoginView.getPhoneEdit(listener.loginView).getText().toString();
			String code = WeShopLoginView.getCodeEdit(listener.loginView).getText().toString();
			
	        String url = AppConfig.getServerUrl(activity, "") + ("/weshop/login/WsUserLoginByPhone." + AppConfig.pageSuffix + "?phone=" + phone + "&code=" + code + AppConfig.getCommonParams(activity));
			
	        LoginResult response = new LoginResult(HttpClient.request(activity, url, 0, true, false));
			if (response.status.success)
			{
                // The global state is set on this thread before the success runnable is posted, so
                // it is in place by the time the activity finishes.
                MyApplication.loginUserId = response.userId;
                MyApplication.isWsLoggedIn = true;
				WeShopLoginView.getUiHandler(listener.loginView).post(new LoginSuccessRunnable(this, response));
			}
            else
			{
            	WeShopLoginView.getUiHandler(listener.loginView).post(new LoginFailureRunnable(this, response));
            }
		}
		catch (Exception e)
		{
			// Any exception is logged, and the user sees the network error.
			e.printStackTrace();
			// Toasts must be shown from the UI thread, so the message is sent through the handler.
			WeShopLoginView.getUiHandler(listener.loginView).post(new Runnable() {
				public void run() {
					Toast.makeText(WeShopLoginView.getActivity(listener.loginView), R.string.networkError, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
