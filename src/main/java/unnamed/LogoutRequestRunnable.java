/*
 * Logout request that runs on the background thread started by OptionLogoutClickListener. It
 * builds the logout URL from the server address, page suffix and common parameters, and wraps the
 * response's StatusInfo object in an ApiResult. It then posts LogoutSuccessRunnable or
 * LogoutFailureRunnable to the activity's handler, which does the UI work.
 */
package unnamed;

import cn.zhui.client844777.OptionListActivity;

final class LogoutRequestRunnable implements Runnable {
	final OptionLogoutClickListener listener;

	LogoutRequestRunnable(
			OptionLogoutClickListener optionlogoutclicklistener) {
		listener = optionlogoutclicklistener;
	}

	public final void run() {
		try {
			OptionListActivity optionlistactivity = listener.owner.parent.activity;
			String url = (new StringBuilder(String.valueOf(AppConfig.getServerUrl(
					optionlistactivity, "")))).append(
					"/weshop/login/WsUserLogout.").append(AppConfig.pageSuffix).append(
					"?").append(AppConfig.getCommonParams(optionlistactivity)).toString();
			ApiResult apiresult = new ApiResult(
					HttpClient.request(optionlistactivity, url, 0, true, false).getJSONObject("StatusInfo"));
			if (apiresult.success) {
				listener.owner.parent.activity.handler.post(new LogoutSuccessRunnable(this));
			} else {
				listener.owner.parent.activity.handler.post(new LogoutFailureRunnable(this));
			}
		} catch (Exception exception) {
			// Any exception also posts the failure runnable, so the progress dialog is dismissed
			// on errors too.
			exception.printStackTrace();
			listener.owner.parent.activity.handler.post(new LogoutFailureRunnable(this));
		}
	}
}
