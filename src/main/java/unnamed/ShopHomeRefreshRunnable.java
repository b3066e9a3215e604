/*
 * Wraps the shop home view's static refresh in a Runnable, so the refresh can be posted or
 * scheduled.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopShopHomeView;

public final class ShopHomeRefreshRunnable implements Runnable {
	private WeShopShopHomeView view;

	public ShopHomeRefreshRunnable(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.refresh(this.view);
	}
}
