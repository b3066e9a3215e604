/*
 * Posted to the evaluation view's handler when the submit thread throws, and shows the exception's
 * message through the view's showMessage.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopEvaluationView;

final class SubmitExceptionRunnable implements Runnable {
	private Exception error;
	private SubmitRunnable parent;

	SubmitExceptionRunnable(final SubmitRunnable submitRunnable, final Exception e) {
		this.parent = submitRunnable;
		this.error = e;
	}

	public final void run() {
		WeShopEvaluationView.showMessage(this.parent.listener.view,
				WeShopEvaluationView.getActivity(this.parent.listener.view), this.error.getMessage());
	}
}
