/*
 * Cancels, with interruption, the login-check and cart-count tasks that DetailRefresher stores on
 * the page view. Each is null-checked because DetailRefresher creates each one only under its own
 * condition.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class CancelTasksAction implements Cancelable {
	private WeShopDetailPageView view;
	
	public CancelTasksAction(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onCancel() {
		if (WeShopDetailPageView.getLoginCheckTask(this.view) != null)
			WeShopDetailPageView.getLoginCheckTask(this.view).cancel(true);
		if (WeShopDetailPageView.getCartCountTask(this.view) != null)
			WeShopDetailPageView.getCartCountTask(this.view).cancel(true);

	}
}
