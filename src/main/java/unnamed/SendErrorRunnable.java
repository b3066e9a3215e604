/*
 * Posted to the UI handler when a sent message's status reports failure. It shows that status
 * message through the history view's error display, with the view's activity as the host.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

final class SendErrorRunnable implements Runnable {
	private MessageSendTask task;
	private SendResult result;

	SendErrorRunnable(MessageSendTask task, SendResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		WeShopMessageHistroyListView.showError(this.task.holder.listView,
				WeShopMessageHistroyListView
						.getActivity(this.task.holder.listView),
				this.result.status.message);
	}
}
