/*
 * On click, runs the product item's action through ActionLauncher, but only when
 * DisplayUtil.checkLogin accepts the page's activity; otherwise nothing is launched.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class ConditionalActionClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ConditionalActionClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		if (DisplayUtil.checkLogin(WeShopDetailPageView.getActivity(this.view)))
			ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).item.action, null);
	}
}
