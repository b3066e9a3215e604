/*
 * Runs the deleteComment request for the bound comment off the UI thread. It then posts either the
 * failure message or the fade-out animation, which removes the row. An exception is only printed,
 * and the row stays.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentLikeTask implements Runnable {
	final CommentLikeClickListener outer;

	CommentLikeTask(CommentLikeClickListener likeClickListener) {
		this.outer = likeClickListener;
	}

	@Override
	public final void run() {
		try {
			// The comment id comes from the item captured by the click listener when the row was
			// bound.
			ApiResult result = ApiClient.deleteComment(outer.adapter.activity, outer.item.commentId);
			if (!result.success)
				WeShopCommentListView.getUiHandler(outer.adapter.view).post(new CommentLikeResultToast(this, result));
			else
				WeShopCommentListView.getUiHandler(outer.adapter.view).post(new CommentItemFadeOutAnimator(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
