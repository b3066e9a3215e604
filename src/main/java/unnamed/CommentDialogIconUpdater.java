/*
 * Runs on the UI handler when a comment load finishes. It closes the progress dialog and picks one
 * of two toggle-icon drawables depending on the view's self-only flag.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentDialogIconUpdater implements Runnable {
	private WeShopCommentLoadRunnable owner;

	CommentDialogIconUpdater(WeShopCommentLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(owner.view).dismiss();
		if (WeShopCommentListView.isSelfOnly(owner.view))
			WeShopCommentListView.getToggleIcon(owner.view).setImageDrawable(WeShopCommentListView.getHostActivity(owner.view).getResources().getDrawable(2130837674));
		else
			WeShopCommentListView.getToggleIcon(owner.view).setImageDrawable(WeShopCommentListView.getHostActivity(owner.view).getResources().getDrawable(2130837673));
		// The adapter is notified last, so the list redraws from the comment data only after the
		// dialog and icon are updated.
		WeShopCommentListView.getCommentAdapter(owner.view).notifyDataSetChanged();
	}
}
