/*
 * Refresh callback that reloads the evaluation view's data by passing the view's current request
 * back to its loadData.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopEvaluationView;

public final class EvaluationCallback implements RefreshCallback {
	private WeShopEvaluationView view;

	public EvaluationCallback(final WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		WeShopEvaluationView.loadData(this.view, WeShopEvaluationView.getRequest(this.view));
	}
}
