/*
 * Submits a password change off the UI thread. It builds a GET URL from the server base, both
 * URL-encoded passwords and the common parameters, then parses the reply with TokenBinder. The
 * server's message is always posted to the activity's handler. On success the saved password is
 * blanked and the activity finishes. Any exception is posted instead, wrapped in
 * ChangePasswordErrorRunnable.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client844777.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
	final ChangePasswordClickListener listener;

	ChangePasswordTask(ChangePasswordClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			String oldPassword = this.listener.oldPassword.getText().toString();
			String newPassword = this.listener.newPassword.getText().toString();
			ChangePasswordActivity activity = this.listener.layout.activity;
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + AppConfig.pageSuffix + "?OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword) + AppConfig.getCommonParams(activity);
			TokenBinder result = new TokenBinder(HttpClient.request(activity, url, 0, false, true));
			// The message is posted before the success check, so it is sent whether the change
			// succeeded or failed.
			ChangePasswordActivity.getHandler(this.listener.layout.activity).post(new ChangePasswordMessageRunnable(this, result.status.message));
			if (result.status.success) {
				SharedPreferences settings = this.listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				// Only the "password" key is overwritten. Other keys in the "login" preferences
				// stay as they are.
				editor.putString("password", "");
				editor.commit();
				this.listener.layout.activity.finish();
			}
		}
		catch (Exception e) {
			ChangePasswordActivity.getHandler(this.listener.layout.activity).post(new ChangePasswordErrorRunnable(this, e));
		}
	}
}
