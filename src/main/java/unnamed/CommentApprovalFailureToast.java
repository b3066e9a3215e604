/*
 * Runs on the UI handler when the approval request returns a failed status. It closes the progress
 * dialog and toasts the server's message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentApprovalFailureToast implements Runnable {
	private CommentApprovalTask task;
	private ApiResult result;

	CommentApprovalFailureToast(CommentApprovalTask commentApprovalTask,
			ApiResult apiResult) {
		this.task = commentApprovalTask;
		this.result = apiResult;
	}

	@Override
	public final void run() {
		// The dialog is dismissed before the toast, so the message does not appear behind a
		// still-open progress dialog.
		WeShopCommentListView.getProgressDialog(task.task.adapter.view).dismiss();
		Toast.makeText(task.task.adapter.view.getContext(), result.message,
				Toast.LENGTH_SHORT).show();
	}
}
