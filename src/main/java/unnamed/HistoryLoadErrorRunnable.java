/*
 * Posted to the UI handler when loading history throws. It shows the exception's message through
 * the history view's error display, with the view's activity as the host.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

final class HistoryLoadErrorRunnable implements Runnable {
	private HistoryLoadTask loadTask;
	private Exception error;

	HistoryLoadErrorRunnable(HistoryLoadTask task, Exception e) {
		this.loadTask = task;
		this.error = e;
	}

	public final void run() {
		WeShopMessageHistroyListView.showError(this.loadTask.view, WeShopMessageHistroyListView.getActivity(this.loadTask.view),
				this.error.getMessage());
	}
}
