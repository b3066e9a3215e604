/*
 * Selects tab 1 of the detail page on click; SearchSuccessTask selects tab 0 after a comment is
 * posted.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class TabOneClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;
	
	public TabOneClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View view) {
		this.view.setTab(1);
	}

}
