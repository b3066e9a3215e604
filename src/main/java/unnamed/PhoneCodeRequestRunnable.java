/*
 * Requests a login code for the entered phone number off the UI thread. Only when the reply's
 * StatusInfo reports failure does it post the message to the UI handler as a
 * PhoneCodeResultRunnable. Success posts nothing, and exceptions are only printed.
 */
package unnamed;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopLoginView;

final class PhoneCodeRequestRunnable implements Runnable
{
	final PhoneCodeClickListener listener;
	
	PhoneCodeRequestRunnable(PhoneCodeClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try
		{
			BaseActivity activity = WeShopLoginView.getActivity(listener.loginView);
			String phone = WeShopLoginView.getPhoneEdit(listener.loginView).getText().toString();
			
	        String url = AppConfig.getServerUrl(activity, "") + ("/weshop/login/WsUserLoginSendPhoneCode." + AppConfig.pageSuffix + "?phone=" + phone + AppConfig.getCommonParams(activity));
			// Only the StatusInfo object of the JSON reply is read.
			ApiResult result = new ApiResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
			if (!result.success)
			{
				WeShopLoginView.getUiHandler(listener.loginView).post(new PhoneCodeResultRunnable(this, result));
			}
		}
		catch (Exception e)
		{
            e.printStackTrace();
		}
	}
}
