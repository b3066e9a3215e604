/*
 * On click, launches the action of the second GoodsInfo in the section's secondSection goods list,
 * which therefore needs at least two entries.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoListClickSecond implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	private DynamicItem section;
	
	public UserInfoListClickSecond(WeShopUserInfoView view, DynamicItem section) {
		this.view = view;
		this.section = section;
	}
	
	public final void onClick(View clickedView) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), ((GoodsInfo) this.section.secondSection.goods.get(1)).actionItem, null);
	}
}
