/*
 * On click, launches the comment section's moreAction through ActionLauncher with the page's
 * activity; no login check is made.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class FirstActionClickListener2 implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public FirstActionClickListener2(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).comments.moreAction, null);

	}

}
