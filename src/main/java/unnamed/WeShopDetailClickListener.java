/*
 * Click handler that launches the action of the detail's third link on the detail view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class WeShopDetailClickListener implements View.OnClickListener{

	private WeShopDetailPageView detailView;
	
	public WeShopDetailClickListener(WeShopDetailPageView view){
		detailView = view;
	}
	
	@Override
	public final void onClick(View v) {
		// links must hold at least three entries, or get(2) throws.
		ActionLauncher.launch(WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getDetail(detailView).links.get(2).action, null);
	}
}
