/*
 * Launches the action of the detail's second link on click; the links list must hold at least two
 * entries, or get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class SecondItemClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public SecondItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		final DetailItem item = (DetailItem) WeShopDetailPageView.getDetail(this.view).links.get(1);
		ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), item.action, null);
	}
	
}
