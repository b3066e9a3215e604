/*
 * On click, launches the action of the first GoodsInfo in the section's secondSection goods list,
 * which therefore needs at least one entry.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoListClickFirst implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	private DynamicItem section;
	
	public UserInfoListClickFirst(WeShopUserInfoView view, DynamicItem section) {
		this.view = view;
		this.section = section;
	}
	
	public final void onClick(View clickedView) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((GoodsInfo) this.section.secondSection.goods.get(0)).actionItem, null);
	}
}
