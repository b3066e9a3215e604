/*
 * Sends an approval request for a single comment on a worker thread. It then hands the outcome to
 * the UI handler as a success, failure or error runnable, so that every path closes the progress
 * dialog.
 */
package unnamed;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentApprovalTask implements Runnable {
	/**
	 * This is the click listener that started the task. The runnables reach the adapter, the item
	 * and the row holder through this field.
	 */
	final CommentDeleteClickListener task;

	CommentApprovalTask(CommentDeleteClickListener commentdeleteclicklistener) {
		this.task = commentdeleteclicklistener;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = task.adapter.activity;
			long commentId = task.item.commentId;
			// The URL is built from the server base, the approval path and page suffix, the
			// comment id as a query parameter, and the common parameters appended last.
			String url = AppConfig.getServerUrl(activity, "")
					+ "/weshop/item/WsCommentApproval."
					+ AppConfig.pageSuffix + "?commentId=" + commentId
					+ AppConfig.getCommonParams(activity);
			// Only the "StatusInfo" object of the response is used. A response without it throws
			// and takes the error path.
			ApiResult apiResult = new ApiResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
			if (apiResult.success)
				WeShopCommentListView.getUiHandler(task.adapter.view).post(
						new CommentApprovalSuccessToast(this, apiResult));
			else
				WeShopCommentListView.getUiHandler(task.adapter.view).post(
						new CommentApprovalFailureToast(this, apiResult));
		} catch (Exception e) {
			e.printStackTrace();
			// After an exception only the dialog is closed. No toast is shown and the approval
			// count is unchanged.
			WeShopCommentListView.getUiHandler(task.adapter.view).post(
					new CommentApprovalErrorDismisser(this));
		}
	}
}
