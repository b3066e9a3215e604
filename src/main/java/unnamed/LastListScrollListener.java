/*
 * Scroll listener for the last-message list. It starts the next page load when the end of the list
 * comes into view, more pages remain and no load is running. It then shows the footer view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopMessageLastListView;

public final class LastListScrollListener implements OnListScrollListener {

	private WeShopMessageLastListView view;

	public LastListScrollListener(WeShopMessageLastListView view) {
		this.view = view;
	}

	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

		// Load the next page once the end of the list is visible
		if (visibleItemCount < totalItemCount
				&& firstVisibleItem + visibleItemCount == totalItemCount) {
			if (WeShopMessageLastListView.getPage(this.view) < WeShopMessageLastListView.getPageCount(this.view)
					&& !WeShopMessageLastListView.isLoading(this.view)) {
				WeShopMessageLastListView.nextPage(this.view);
				WeShopMessageLastListView.getFooterView(view).setVisibility(View.VISIBLE);
				new Thread(WeShopMessageLastListView.getLoadTask(this.view)).start();
			}
		}

	}

}
