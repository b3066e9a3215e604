/*
 * Posted to the evaluation view's handler with the API comment result when its success flag is
 * false, and shows the result's status message through the view.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopEvaluationView;

final class SubmitSuccessRunnable implements Runnable {
	private CommentPostResult result;
	private SubmitRunnable parent;

	SubmitSuccessRunnable(final SubmitRunnable submitRunnable, final CommentPostResult commentResult) {
		this.parent = submitRunnable;
		this.result = commentResult;
	}

	public final void run() {
		WeShopEvaluationView.showMessage(this.parent.listener.view,
				WeShopEvaluationView.getActivity(this.parent.listener.view), this.result.status.message);
	}
}
