/*
 * Background job that fetches one page of ten messages for the current contact's action parameter
 * and the view's current page. It stores the response on the view and routes the outcome to the
 * view or to a runnable posted on its UI handler.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

public final class HistoryLoadTask implements Runnable {
	final WeShopMessageHistroyListView view;

	public HistoryLoadTask(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	public final void run() {
		// Its starters set it too before the thread starts, so the scroll listener won't start a
		// second load while this one runs.
		WeShopMessageHistroyListView.setLoading(this.view, true);
		try {
			WeShopMessageHistroyListView
			.setHistory(this.view, ApiClient.loadMessageList(WeShopMessageHistroyListView.getActivity(this.view),
					WeShopMessageHistroyListView.getContact(this.view).actionParam, 10,
							WeShopMessageHistroyListView.getPage(this.view)));

			// A response flagged as failed has its message shown on the UI thread. This branch
			// does not clear the loading flag here. A successful response goes to onHistoryLoaded.
			if (!WeShopMessageHistroyListView.getHistory(this.view).result.success) {
				WeShopMessageHistroyListView.getUiHandler(this.view).post(
						new HistoryLoadSuccessRunnable(this));
			} else {
				WeShopMessageHistroyListView.onHistoryLoaded(this.view);
			}
		} catch (Exception e) {
			// After an exception the flag is cleared first, so scrolling can start another load.
			// The error is then shown on the UI thread.
			WeShopMessageHistroyListView.setLoading(this.view, false);
			WeShopMessageHistroyListView.getUiHandler(this.view).post(
					new HistoryLoadErrorRunnable(this, e));
		}
	}
}
