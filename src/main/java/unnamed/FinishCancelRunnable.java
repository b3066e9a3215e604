/*
 * Runs on the evaluation view's handler after the non-API submit reports success. It shows a
 * toast, sets result code 60235 on the activity and finishes it.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.view.WeShopEvaluationView;

final class FinishCancelRunnable implements Runnable {
	private SubmitRunnable parent;

	FinishCancelRunnable(final SubmitRunnable submitRunnable) {
		this.parent = submitRunnable;
	}

	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(this.parent.listener.view), 2131165189, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(this.parent.listener.view).setResult(60235);
		WeShopEvaluationView.getActivity(this.parent.listener.view).finish();
	}
}
