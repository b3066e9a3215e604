/*
 * Posted to the UI handler when loading the last-message list throws. It shows the exception's
 * message through that view's error display, with the view's activity as the host.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageLastListView;

final class LastListErrorRunnable implements Runnable {
	private LastListLoadTask loadTask;
	private Exception error;

	LastListErrorRunnable(LastListLoadTask task, Exception e) {
		this.loadTask = task;
		this.error = e;
	}

	public final void run() {
		WeShopMessageLastListView.showError(this.loadTask.view, WeShopMessageLastListView.getActivity(loadTask.view),
				this.error.getMessage());
	}
}
