/*
 * Runs on the evaluation view's handler when the API comment post reports success. It shows a
 * toast, sets result code 222 and finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.view.WeShopEvaluationView;

final class FinishOkRunnable implements Runnable {
	private SubmitRunnable parent;

	FinishOkRunnable(final SubmitRunnable submitRunnable) {
		this.parent = submitRunnable;
	}

	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(this.parent.listener.view), 2131165189, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(this.parent.listener.view).setResult(222);
		WeShopEvaluationView.getActivity(this.parent.listener.view).finish();
	}
}
