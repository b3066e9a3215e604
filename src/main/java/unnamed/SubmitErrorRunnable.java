/*
 * Posted to the evaluation view's handler when the non-API submit returns an unsuccessful status,
 * and shows that status's message through the view.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopEvaluationView;

final class SubmitErrorRunnable implements Runnable {
	private ApiResult result;
	private SubmitRunnable parent;

	SubmitErrorRunnable(final SubmitRunnable submitRunnable, final ApiResult apiResult) {
		this.parent = submitRunnable;
		this.result = apiResult;
	}

	public final void run() {
		WeShopEvaluationView.showMessage(this.parent.listener.view,
				WeShopEvaluationView.getActivity(this.parent.listener.view), this.result.message);
	}
}
