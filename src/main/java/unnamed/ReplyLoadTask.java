/*
 * Worker-thread body that calls ApiClient.cancelFollow for the user currently shown. On a
 * successful status it posts ReplyUpdateTask with the response through the view's handler. On an
 * exception it only prints the trace.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class ReplyLoadTask implements Runnable {

	final WeShopPersonalCenterView view;

	public ReplyLoadTask(
			WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			PersonalCenterResponse response = ApiClient.cancelFollow(WeShopPersonalCenterView.getHostActivity(view), WeShopPersonalCenterView.getUserInfo(view).user.userId);
			if (response.status.success) {
				WeShopPersonalCenterView.getHandler(view).post(new ReplyUpdateTask(this,
						response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
