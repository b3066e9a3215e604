/*
 * Deferred layout change: when run, sets the captured layout params on the shop home view's search
 * box. It needs the UI thread because it touches a view.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client844777.view.WeShopShopHomeView;

public final class ShopHomeLayoutUpdateRunnable implements Runnable {
	private WeShopShopHomeView view;
	private RelativeLayout.LayoutParams params;

	public ShopHomeLayoutUpdateRunnable(WeShopShopHomeView view,
			RelativeLayout.LayoutParams params) {
		this.view = view;
		this.params = params;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.getSearchBox(this.view).setLayoutParams(this.params);
	}
}
