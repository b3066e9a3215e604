/*
 * Ends the fade-out of a deleted comment row. It is called either by the animation or directly
 * when the row is off screen.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client844777.view.WeShopCommentListView;

final class FadeOutAnimationEndListener implements Animation.AnimationListener {
	private CommentItemFadeOutAnimator animator;

	FadeOutAnimationEndListener(CommentItemFadeOutAnimator fadeOutAnimator) {
		this.animator = fadeOutAnimator;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// ArrayList.remove(Object) drops the first element equal to the item, using equals. The
		// list is shared with the adapter, so notifying redraws without the row.
		WeShopCommentListView.getComments(animator.task.outer.adapter.view).remove(animator.task.outer.item);
		WeShopCommentListView.getCommentAdapter(animator.task.outer.adapter.view).notifyDataSetChanged();
	}

	/**
	 * Only the end of the animation matters, so the repeat and start callbacks do nothing.
	 */
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
