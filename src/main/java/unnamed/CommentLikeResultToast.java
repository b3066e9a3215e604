/*
 * Runs on the UI handler when CommentLikeTask gets a failed status. It shows the server's message
 * through the comment view's message helper.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentLikeResultToast implements Runnable {
	private ApiResult result;
	private CommentLikeTask task;

	CommentLikeResultToast(CommentLikeTask task, ApiResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(task.outer.adapter.view, task.outer.adapter.activity, result.message);
	}
}
