/*
 * Posted to the UI thread by FavoriteTask when removing a favorite fails; shows the response's
 * status message through the page view.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopDetailPageView;

final class UnfavoriteFailTask implements Runnable {
	private FavoriteTask parent;
	private LoadTask result;

	UnfavoriteFailTask(FavoriteTask parent, LoadTask result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(this.parent.listener.view, WeShopDetailPageView.getActivity(this.parent.listener.view), this.result.status.message);
	}
}
