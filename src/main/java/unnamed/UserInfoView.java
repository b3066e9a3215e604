/*
 * User-info screen. It inflates its layout, sets the title, and shows the saved user name and
 * password from the "login" preferences, each after a label and a full-width colon. An empty
 * password is replaced by a fixed string. The button text changes only when no login string is
 * saved. The button's LoginLogoutClickListener gets that string and uses it to choose between the
 * logout and login dialogs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.UserInfoActivity;

public final class UserInfoView extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoView(UserInfoActivity userinfo, Context context) {
		super(context);
		activity = userinfo;
		inflate(context, 0x7f030018, this);
		userinfo.updateTitle(getResources().getString(0x7f0700a8), null);
		android.content.SharedPreferences sharedpreferences = userinfo.getSharedPreferences("login", 0);
		String userName = sharedpreferences.getString("username", "");
		String password = sharedpreferences.getString("password", "");
		((TextView) findViewById(0x7f0a005b)).setText((new StringBuilder(String
				.valueOf(userinfo.getString(0x7f0700a9)))).append("：").append(userName)
				.toString());
		TextView passwordView = (TextView) findViewById(0x7f0a005c);
		if ("".equals(password)) {
			password = userinfo.getString(0x7f0700de);
		}
		passwordView.setText((new StringBuilder(String.valueOf(userinfo
				.getString(0x7f0700ab)))).append("：").append(password).toString());

		TextView loginButton = (TextView) findViewById(0x7f0a005d);
		String loginStr = activity.getSharedPreferences("login", 0).getString(
				"loginstr", "");
		if (loginStr.equals("")) {
			loginButton.setText(getResources().getString(0x7f07002d));
		}

		loginButton.setOnClickListener(new LoginLogoutClickListener(this, userinfo, loginStr));
	}
}
