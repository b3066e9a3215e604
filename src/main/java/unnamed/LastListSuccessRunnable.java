/*
 * Posted to the UI handler when the last-list response's result flag is false. It shows that
 * result's message through the view's error display, with the view's activity as the host.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageLastListView;

final class LastListSuccessRunnable implements Runnable {
	private LastListLoadTask loadTask;

	LastListSuccessRunnable(LastListLoadTask task) {
		loadTask = task;
	}

	public final void run() {
		WeShopMessageLastListView.showError(loadTask.view, WeShopMessageLastListView.getActivity(loadTask.view),
				WeShopMessageLastListView.getResponse(loadTask.view).result.message);
	}
}
