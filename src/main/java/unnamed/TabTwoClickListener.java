/*
 * Selects tab 2 of the detail page on click, the counterpart of TabOneClickListener, which selects
 * tab 1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class TabTwoClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;
	
	public TabTwoClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View view) {
		this.view.setTab(2);
	}

}
