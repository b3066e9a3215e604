/*
 * Requests order counts from the server and hands a successful result to UserInfoOrderCountApply
 * through the view's handler.
 */
package unnamed;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoOrderCountTask implements Runnable {
	final WeShopUserInfoView view;
	
	public UserInfoOrderCountTask(final WeShopUserInfoView view) {
		this.view = view;
	}
	
	@Override
    public final void run() {
		try {
			BaseActivity activity = WeShopUserInfoView.getActivity(this.view);
			
			// The URL joins the server base, the fixed wsordernumber path, the configured page
			// suffix and the common query parameters after "?".
			String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/wsordernumber." + AppConfig.pageSuffix + "?" + AppConfig.getCommonParams(activity);
			OrderCountResult orderCountResult = new OrderCountResult(HttpClient.request(activity, url, 0, true, false));
			
			if (orderCountResult.result.success) {
				WeShopUserInfoView.getHandler(this.view).post(new UserInfoOrderCountApply(this, orderCountResult));
			} else {
				// On failure, showError is called from the thread that runs this task rather than
				// through the handler; exceptions are printed, and no UI is updated.
				WeShopUserInfoView.showError(this.view, WeShopUserInfoView.getActivity(this.view), orderCountResult.result.message);
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
