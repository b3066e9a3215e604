/*
 * Logout confirmation: empties AppConfig.loginString and the saved login string, user name and
 * password in the "login" preferences. It then resets TSID and haveSend in the package's default
 * preferences through PrefStore, sets result 1 and finishes the user-info activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
	private LoginLogoutClickListener listener;

	LogoutConfirmListener(LoginLogoutClickListener loginlogoutclicklistener) {
		listener = loginlogoutclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		AppConfig.loginString = "";
		android.content.SharedPreferences.Editor editor = listener.view.activity
				.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		// commit writes synchronously, so the cleared login values are stored before the result is
		// set and the activity finishes.
		editor.commit();
		listener.view.activity.setResult(1);

		Context context = listener.view.activity.getBaseContext();
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				"cn.zhui.client844777_preferences", Context.MODE_PRIVATE);
		PrefStore prefstore = new PrefStore(sharedpreferences);
		prefstore.putString("TSID", "");
		prefstore.putBoolean("haveSend", false);

		listener.view.activity.finish();
	}
}
