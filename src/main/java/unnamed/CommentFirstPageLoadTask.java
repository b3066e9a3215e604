/*
 * Fetches the first page, up to 20 approval comments for the view's action parameter. On success
 * it replaces the shared comment list's contents and asks the view to show them.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

public final class CommentFirstPageLoadTask implements Runnable {
	private WeShopCommentListView view;

	public CommentFirstPageLoadTask(WeShopCommentListView weShopCommentListView) {
		this.view = weShopCommentListView;
	}

	@Override
	public final void run() {
		try {
			CommentPage result = ApiClient.getApprovalCommentPage(WeShopCommentListView.getHostActivity(this.view), WeShopCommentListView.getAction(this.view).actionParam,
					1, 20);
			if (result.status.success) {
				// The list is emptied before the new page is stored, so no earlier page remains
				// when showComments runs. A failed status or an exception leaves list and page
				// untouched.
				WeShopCommentListView.getComments(this.view).clear();
				WeShopCommentListView.setCommentPage(this.view, result);
				WeShopCommentListView.showComments(this.view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
