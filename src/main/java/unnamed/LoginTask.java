/*
 * Performs an account login off the UI thread using the already trimmed credentials. The
 * URL-encoded username and password go into a GET request, and the reply is parsed with
 * LoginResult. On success the login is saved and the activity finishes with RESULT_OK. On a
 * rejected login the result is posted to the handler as LoginResultRunnable, and on any exception
 * as LoginErrorRunnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client844777.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
	
	final LoginClickListener listener;
	private String username;
	private String password;
	
	LoginTask(LoginClickListener listener, String username, String password){
		this.listener = listener;
		this.username = username;
		this.password = password;
	}

	public final void run() {
		try {
			LoginActivity activity = this.listener.layout.activity;
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserLogin."+AppConfig.pageSuffix+"?u="+URLEncoder.encode(this.username)+"&p="+URLEncoder.encode(this.password) + AppConfig.getCommonParams(activity);
			LoginResult result = new LoginResult(HttpClient.request(activity, url, 0, false, true));
			// Nothing is posted to the handler on success; the result code and finish() alone
			// report it.
			if (result.status.success) {
				// The login string is kept in memory in AppConfig and on disk as "loginstr". The
				// username is saved too, and the saved password is blanked.
				AppConfig.loginString = result.loginStr;
				SharedPreferences settings = this.listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("loginstr", result.loginStr);
				editor.putString("username", this.username);
				editor.putString("password", "");
				editor.commit();
				// setResult is called before finish() so that the caller receives RESULT_OK.
				this.listener.layout.activity.setResult(Activity.RESULT_OK);
				this.listener.layout.activity.finish();
			} else {
				LoginActivity.getHandler(this.listener.layout.activity).post(new LoginResultRunnable(this, result));
			}
		}
		catch (Exception e) {
			LoginActivity.getHandler(this.listener.layout.activity).post(new LoginErrorRunnable(this, e));
		}
	}
}
