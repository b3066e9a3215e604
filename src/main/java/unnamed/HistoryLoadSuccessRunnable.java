/*
 * Posted to the UI handler when the loaded history's result flag is false. It shows that result's
 * message through the history view's error display, with the view's activity as the host.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

final class HistoryLoadSuccessRunnable implements Runnable {
	private HistoryLoadTask loadTask;

	HistoryLoadSuccessRunnable(HistoryLoadTask task) {
		this.loadTask = task;
	}

	public final void run() {
		WeShopMessageHistroyListView.showError(this.loadTask.view, WeShopMessageHistroyListView.getActivity(this.loadTask.view),
				WeShopMessageHistroyListView.getHistory(this.loadTask.view).result.message);
	}
}
