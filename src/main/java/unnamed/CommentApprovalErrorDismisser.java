/*
 * Runs on the UI handler after CommentApprovalTask throws. It closes the progress dialog that was
 * opened before the request started.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentApprovalErrorDismisser implements Runnable {
	private CommentApprovalTask task;

	CommentApprovalErrorDismisser(CommentApprovalTask commentApprovalTask) {
		this.task = commentApprovalTask;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.task.adapter.view).dismiss();
	}
}
