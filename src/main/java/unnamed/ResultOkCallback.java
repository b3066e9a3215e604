/*
 * Finish callback that sets the history view's activity result to 60235. LastListResultListener
 * watches for that code to reload its list.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

public final class ResultOkCallback implements FinishCallback {

	private WeShopMessageHistroyListView view;

	public ResultOkCallback(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	public final void onFinish() {
		WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
	}
}
