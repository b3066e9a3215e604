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
		String s = sharedpreferences.getString("username", "");
		String s1 = sharedpreferences.getString("password", "");
		((TextView) findViewById(0x7f0a005b)).setText((new StringBuilder(String
				.valueOf(userinfo.getString(0x7f0700a9)))).append("：").append(s)
				.toString());
		TextView textview = (TextView) findViewById(0x7f0a005c);
		if ("".equals(s1)) {
			s1 = userinfo.getString(0x7f0700de);
		}
		s = (new StringBuilder(String.valueOf(userinfo
				.getString(0x7f0700ab)))).append("：").append(s1).toString();
		textview.setText(s);

		TextView textview1 = (TextView) findViewById(0x7f0a005d);
		String s2 = activity.getSharedPreferences("login", 0).getString(
				"loginstr", "");
		if (s2.equals("")) {
			textview1.setText(getResources().getString(0x7f07002d));
		}

		textview1.setOnClickListener(new LoginLogoutClickListener(this, userinfo, s2));
	}
}
