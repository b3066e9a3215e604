/*
 * On click, launches the action of the third GoodsInfo in the section's firstSection goods list,
 * which therefore needs at least three entries.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoSectionClickThird implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	private DynamicItem section;
	
	public UserInfoSectionClickThird(WeShopUserInfoView view, DynamicItem section) {
		this.view = view;
		this.section = section;
	}
	
	public final void onClick(View clickedView) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((GoodsInfo) this.section.firstSection.goods.get(2)).actionItem, null);
	}
}
