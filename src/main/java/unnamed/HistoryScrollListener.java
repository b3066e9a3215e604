package unnamed;

import android.widget.AbsListView;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

/**
 * Loads older history when the first row is visible and more pages remain. onScroll fires on every
 * scroll step, so the loading flag is what prevents duplicate loads.
 */
public final class HistoryScrollListener implements
		android.widget.AbsListView.OnScrollListener {

	private WeShopMessageHistroyListView listView;

	public HistoryScrollListener(WeShopMessageHistroyListView messageHistroyListView) {
		listView = messageHistroyListView;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Reaching the top loads the next (older) page
		if (WeShopMessageHistroyListView.getPage(listView) < WeShopMessageHistroyListView.getPageCount(listView)
				&& !WeShopMessageHistroyListView.isLoading(listView) && firstVisibleItem == 0) {
			// The page is advanced before the thread starts, so the load task requests the new
			// page.
			WeShopMessageHistroyListView.nextPage(listView);
			// Set before the thread starts, so the scroll events that follow start no second load.
			WeShopMessageHistroyListView.setLoading(listView, true);
			new Thread(WeShopMessageHistroyListView.getLoadTask(listView)).start();
		}

	}
}
