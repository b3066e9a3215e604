/*
 * Runs off the UI thread and sends a like for the listener's comment id. It then posts
 * LikeSuccessTask, or LikeFailTask with the result, to the page's handler.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopDetailPageView;

final class LikeTask implements Runnable {
	final LikeClickListener parent;

	LikeTask(LikeClickListener listener) {
		this.parent = listener;
	}

	@Override
	public final void run() {
		try {
			ApiResult localApiResult = ApiClient.likeComment(WeShopDetailPageView.getActivity(this.parent.adapter.owner), this.parent.item.commentId);
			if (!localApiResult.success)
				WeShopDetailPageView.getUiHandler(this.parent.adapter.owner).post(new LikeFailTask(this, localApiResult));
			else
				WeShopDetailPageView.getUiHandler(this.parent.adapter.owner).post(new LikeSuccessTask(this));
		} catch (Exception localException) {
			// An exception is only logged; no UI runnable is posted.
			localException.printStackTrace();
		}
	}
}
