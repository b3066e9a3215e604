/*
 * On click, records its position as the selected section on the user info view, then launches a
 * new ActionItem whose actionId is that same position; no other field is set here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoActionClickListener2 implements View.OnClickListener {
	private WeShopUserInfoView view;

	private int position;

	public UserInfoActionClickListener2(WeShopUserInfoView view, int position) {
		this.view = view;
		this.position = position;
	}

	public final void onClick(View clickedView) {
		ActionItem action = new ActionItem();
		action.actionId = this.position;
		
		WeShopUserInfoView.setSelectedSection(this.view, this.position);
		
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.view), action, null);
	}
}
