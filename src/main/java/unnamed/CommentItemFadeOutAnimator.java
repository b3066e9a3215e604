package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client844777.view.WeShopCommentListView;

/**
 * Fades the row out over 500 ms. The end listener then removes the row's item.
 */
final class CommentItemFadeOutAnimator implements Runnable {
	final CommentLikeTask task;

	CommentItemFadeOutAnimator(CommentLikeTask likeTask) {
		this.task = likeTask;
	}

	@Override
	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(500L);
		animation.setAnimationListener(new FadeOutAnimationEndListener(this));
		// getChildAt takes an index among visible rows. For example, position 7 with first visible
		// 5 gives child 2.
		WeShopCommentListView.getCommentListView(task.outer.adapter.view).getChildAt(
				task.outer.position - WeShopCommentListView.getCommentListView(task.outer.adapter.view).getFirstVisiblePosition()).startAnimation(
				animation);
	}
}
