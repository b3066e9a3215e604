/*
 * Background job that fetches one page of 20 entries for the last-message list at the view's
 * current page. It stores the response on the view and routes the outcome to the view or to a
 * runnable posted on its UI handler.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageLastListView;

public final class LastListLoadTask implements Runnable{

	final WeShopMessageLastListView view;

	public LastListLoadTask(WeShopMessageLastListView view) {
		this.view = view;
	}

	public final void run() {
		// The flag is set inside the job, after the thread has started.
		WeShopMessageLastListView.setLoading(this.view, true);

		try {
			WeShopMessageLastListView.setResponse(this.view, ApiClient.fetchMessages(
					WeShopMessageLastListView.getActivity(this.view), 20,
							WeShopMessageLastListView.getPage(this.view)));

			// A response flagged as failed has its message shown on the UI thread. A successful
			// one goes to onListLoaded.
			if (!WeShopMessageLastListView.getResponse(this.view).result.success) {
				WeShopMessageLastListView.getUiHandler(this.view).post(
						new LastListSuccessRunnable(this));
			} else {
				WeShopMessageLastListView.onListLoaded(this.view);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// After an exception the flag is cleared so a later scroll can retry, and the error is
			// posted.
			WeShopMessageLastListView.setLoading(this.view, false);
			WeShopMessageLastListView.getUiHandler(this.view).post(
					new LastListErrorRunnable(this, e));
		}

	}

}
