/*
 * Runs on the UI handler after a successful approval. It closes the progress dialog, increases the
 * item's approval count by one, rewrites the row's label and toasts the server's message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentApprovalSuccessToast implements Runnable {
	private CommentApprovalTask task;
	private ApiResult result;

	CommentApprovalSuccessToast(CommentApprovalTask commentApprovalTask,
			ApiResult apiResult) {
		this.task = commentApprovalTask;
		this.result = apiResult;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.task.adapter.view).dismiss();
		// The count is changed only in the local item, not reloaded. For example, 4 becomes 5 and
		// the label reads the resource string followed by " 5".
		task.task.item.approvalCount = task.task.item.approvalCount + 1;
		task.task.holder.extraText.setText(task.task.adapter.activity
				.getResources().getString(2131165653)
				+ " "
				+ task.task.item.approvalCount);
		Toast.makeText(task.task.adapter.view.getContext(), result.message,
				Toast.LENGTH_SHORT).show();
	}
}
