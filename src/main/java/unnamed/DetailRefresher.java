package unnamed;

import android.os.Build;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DetailRefresher implements RefreshCallback {
	private WeShopDetailPageView view;
	private ItemDetailResult data;
	
	public DetailRefresher(WeShopDetailPageView view, ItemDetailResult data) {
		this.view = view;
		this.data = data;
	}
	
	@Override
	public final void onRefresh() {
		// The cart count is fetched only when the count view exists and the shop has cart enabled.
		if ((WeShopDetailPageView.getCartCountView(this.view) != null) && (this.data.shop.cartEnabled)) {
			WeShopDetailPageView.setCartCountTask(this.view, new CartCountTask(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getCartCountView(this.view), null));
			// On API 11 and later, each task gets its own new executor instead of the shared
			// serial one. Its queue is unbounded, so the pool never grows past 3 threads.
			if (Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.getCartCountTask(this.view).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
			else
				WeShopDetailPageView.getCartCountTask(this.view).execute();
		}
		// The task is stored on the view so CancelTasksAction can cancel it. It runs only while
		// not logged in.
		if (!MyApplication.isWsLoggedIn) {
			WeShopDetailPageView.setLoginCheckTask(this.view, new LoginCheckTask(WeShopDetailPageView.getActivity(this.view)));
			if (Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.getLoginCheckTask(this.view).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
			else
				WeShopDetailPageView.getLoginCheckTask(this.view).execute();
		}
	}
}
