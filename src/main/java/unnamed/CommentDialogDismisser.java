/*
 * Runs on the UI handler to close the comment view's progress dialog, with nothing else changed.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentDialogDismisser implements Runnable {
	private WeShopCommentLoadRunnable owner;

	CommentDialogDismisser(WeShopCommentLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(owner.view).dismiss();
	}
}
