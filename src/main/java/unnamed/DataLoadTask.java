/*
 * Worker-thread body started by ActivityResultListener2. It fetches personal center data for the
 * view's user with arguments 1 and 20, stores the returned userInfo on success and hands the view
 * updates to UiRefreshTask.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

final class DataLoadTask implements Runnable {
	final ActivityResultListener2 outer;

	DataLoadTask(ActivityResultListener2 paramActivityResultListener2) {
		this.outer = paramActivityResultListener2;
	}

	@Override
	public final void run() {
		try {
			OrderListResponse response = ApiClient.loadPersonalCenter(WeShopPersonalCenterView.getHostActivity(outer.view), WeShopPersonalCenterView.getUser(outer.view).userId, 1, 20);
			if (response.status.success) {
				WeShopPersonalCenterView.setUserInfo(outer.view, response.userInfo);
				// Views change only through this posted task. A failed status or an exception
				// leaves userInfo and the views as they were.
				WeShopPersonalCenterView.getHandler(outer.view).post(new UiRefreshTask(this));
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
