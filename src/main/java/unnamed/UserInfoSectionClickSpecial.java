/*
 * On click, sets actionId 200010 on the section's firstSection.moreAction and then launches it;
 * the change stays on that shared object for any later use of it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoSectionClickSpecial implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	private DynamicItem section;
	
	public UserInfoSectionClickSpecial(WeShopUserInfoView view, DynamicItem section) {
		this.view = view;
		this.section = section;
	}
	
	public final void onClick(View clickedView) {
		this.section.firstSection.moreAction.actionId = 200010;
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), this.section.firstSection.moreAction, null);
	}
}
