package unnamed;

import android.view.View;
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
		FadeOutAnimationEndListener end = new FadeOutAnimationEndListener(this);
		animation.setAnimationListener(end);
		// getChildAt takes an index among visible rows. For example, position 7 with first visible
		// 5 gives child 2. A row no longer shown (null) skips the fade and its item goes at once.
		View row = WeShopCommentListView.getCommentListView(task.outer.adapter.view).getChildAt(
				task.outer.position - WeShopCommentListView.getCommentListView(task.outer.adapter.view).getFirstVisiblePosition());
		if (row != null)
			row.startAnimation(animation);
		else
			end.onAnimationEnd(animation);
	}
}
