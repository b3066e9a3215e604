/*
 * Launches the action of the detail's first link on click; the links list must hold at least one
 * entry, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class FirstItemClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public FirstItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		final DetailItem item = WeShopDetailPageView.getDetail(this.view).links.get(0);
		ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), item.action, null);
	}
	
}
