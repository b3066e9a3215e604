/*
 * Registration request that runs on the background thread started by RegisterSubmitListener. It
 * builds the URL with the URL-encoded user name and password and parses the response as a
 * LoginResult. On success it saves the login string and user name to the "login" preferences, sets
 * RESULT_OK and finishes the registration activity. Otherwise it toasts the server message, or the
 * network-error string after an exception.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.zhui.client844777.R;
import cn.zhui.client844777.RegActivity;

import java.net.URLEncoder;

final class RegisterRequestRunnable implements Runnable {
	private RegisterSubmitListener listener;
	private String userName;
	private String password;
	private String phone;
	private String email;

	RegisterRequestRunnable(RegisterSubmitListener registersubmitlistener,
			String userName, String password, String phone, String email) {
		listener = registersubmitlistener;
		this.userName = userName;
		this.password = password;
		this.phone = phone;
		this.email = email;
	}

	public final void run() {
		try {
			RegActivity activity = listener.view.activity;
			String link = AppConfig.getServerUrl(activity, "")
					+ "/passport/UserReg."
					+ AppConfig.pageSuffix
					+ "?UserName="
					+ URLEncoder.encode(userName)
					+ "&PassWord="
					+ URLEncoder.encode(password)
					+ AppConfig.getCommonParams(activity);
			// Phone and email are optional: a null or empty value is left out of the query instead
			// of being sent as an empty parameter.
			if (phone != null && !phone.equals(""))
				link = (new StringBuilder(String.valueOf(link)))
						.append("&UserPhone=").append(
								URLEncoder.encode(phone)).toString();
			if (email != null && !email.equals(""))
				link = (new StringBuilder(String.valueOf(link))).append(
						"&UserEmail=").append(URLEncoder.encode(email))
						.toString();
			LoginResult loginresult = new LoginResult(HttpClient.request(activity, link,
					0, false, true));
			
			if (loginresult.status.success) {
				AppConfig.loginString = loginresult.loginStr;
				android.content.SharedPreferences.Editor editor = listener.view.activity
						.getSharedPreferences("login", 0).edit();
				editor.putString("loginstr", loginresult.loginStr);
				editor.putString("username", this.userName);
				// The password is saved as an empty string, so UserInfoView later shows its
				// substitute string instead.
				editor.putString("password", "");
				editor.commit();

				this.listener.view.activity.setResult(Activity.RESULT_OK);
				this.listener.view.activity.finish();
			} else {
				showToast(loginresult.status.message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			showToast(listener.view.activity.getString(R.string.networkError));
		}
	}

	/**
	 * The toast has to be shown on the UI thread, so it is posted through runOnUiThread from this
	 * worker thread.
	 */
	private void showToast(final String message) {
		listener.view.activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(listener.view.activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
