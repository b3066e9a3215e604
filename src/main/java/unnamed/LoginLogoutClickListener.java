/*
 * Click handler for the user-info login button that picks a dialog using the login string captured
 * when the view was built. A non-empty string shows a two-button dialog whose positive button runs
 * LogoutConfirmListener. An empty one shows a three-button dialog wired to the login prompt
 * listeners. The UserInfoActivity argument is accepted but never stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client844777.UserInfoActivity;

final class LoginLogoutClickListener implements
		android.view.View.OnClickListener {
	final UserInfoView view;
	private String loginStr;

	LoginLogoutClickListener(UserInfoView userinfoview, UserInfoActivity userinfo, String loginStr) {
		view = userinfoview;
		this.loginStr = loginStr;
	}

	public final void onClick(View view) {
		if (!loginStr.equals("")) {
			(new android.app.AlertDialog.Builder(this.view.activity)).setIcon(
					0x7f02009e).setTitle(0x7f070028).setMessage(0x7f0700c2)
					.setPositiveButton(0x7f070025, new LogoutConfirmListener(this))
					.setNegativeButton(0x7f070026, new LogoutCancelListener(this)).show();
		} else {
			AlertDialog.Builder builder = (new android.app.AlertDialog.Builder(
					this.view.activity))
					.setIcon(0x7f02009e)
					.setTitle(0x7f070028)
					.setMessage(this.view.activity.getString(0x7f0701ff))
					.setPositiveButton(0x7f07002c, new LoginPromptPositiveListener(this))
					.setNeutralButton(0x7f070053, new LoginPromptNeutralListener(this))
					.setNegativeButton(0x7f070054, new LoginPromptNegativeListener(this));
			builder.show();
		}
	}
}
