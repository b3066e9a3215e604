/*
 * Runs on the evaluation view's handler when no cover info exists, and shows a hint string from
 * resources through the view's showMessage.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopEvaluationView;

final class ShowHintRunnable implements Runnable {
	private PickPicsClickListener owner;

	ShowHintRunnable(final PickPicsClickListener listener) {
		this.owner = listener;
	}

	public final void run() {
		WeShopEvaluationView.showMessage(this.owner.view, WeShopEvaluationView.getActivity(this.owner.view),
				WeShopEvaluationView.getActivity(this.owner.view).getString(2131165383));
	}
}
