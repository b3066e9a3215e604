/*
 * Starts the page's background refresh tasks and stores each one on the page view, where
 * CancelTasksAction can later cancel it. The cart-count task runs only when the page has a cart
 * count view and the shop's cart is enabled. The login-check task runs only while the app-wide
 * logged-in flag is false. The stored ItemDetailResult is read only for that cart flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.view.WeShopDetailPageView;

public final class DetailRefresher implements RefreshCallback {
	private WeShopDetailPageView view;
	private ItemDetailResult data;
	
	public DetailRefresher(WeShopDetailPageView view, ItemDetailResult data) {
		this.view = view;
		this.data = data;
	}
	
	@Override
	public final void onRefresh() {
		if ((WeShopDetailPageView.getCartCountView(this.view) != null) && (this.data.shop.cartEnabled)) {
			WeShopDetailPageView.setCartCountTask(this.view, new CartCountTask(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getCartCountView(this.view), null));
			// On API 11 and later, the task runs on the shared thread pool instead of the shared
			// serial executor.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				WeShopDetailPageView.getCartCountTask(this.view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				WeShopDetailPageView.getCartCountTask(this.view).execute();
		}
		// The task is stored on the page view before it executes, so a cancel issued from then on
		// finds it.
		if (!MyApplication.isWsLoggedIn) {
			WeShopDetailPageView.setLoginCheckTask(this.view, new LoginCheckTask(WeShopDetailPageView.getActivity(this.view)));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				WeShopDetailPageView.getLoginCheckTask(this.view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				WeShopDetailPageView.getLoginCheckTask(this.view).execute();
		}
	}
}
