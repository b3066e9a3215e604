/*
 * Checks the stored web-shop login with the server on a background thread. On success it copies
 * the user id, name and token into MyApplication's static fields and marks the user logged in. A
 * failed request shows an error through the task's context, which is cast to Activity.
 */
package unnamed;

import org.json.JSONObject;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client844777.MyApplication;

public final class LoginCheckTask extends AsyncTask
{
	private LoginResult loginResult;
	private Context context;

	public LoginCheckTask(Context ctx)
	{
		this.context = ctx;
	}

	protected final Object doInBackground(Object[] params)
	{
		return loadLoginState();
	}

	protected final void onPostExecute(Object loginResult2)
	{
		LoginResult loginResult = (LoginResult) loginResult2;
		if (loginResult != null)
		{
			if (loginResult.status.success)
			{
				// Only a successful status changes the globals. A non-success response leaves the
				// earlier login state alone and shows nothing.
				MyApplication.loginUserId = this.loginResult.userId;
				MyApplication.loginUserName = this.loginResult.userName;
				MyApplication.loginUserToken = this.loginResult.userToken;
				MyApplication.isWsLoggedIn = true;
			}
		}
		else
		{
			ActionLauncher.showError((Activity) this.context,
					this.context.getString(2131165199), null);
		}
		super.onPostExecute(loginResult);
	}

	private LoginResult loadLoginState()
	{
		try
		{
			Context context = this.context;
			// The URL is built as server root, the login-check path, the configured page suffix,
			// "?", then the common parameters.
			JSONObject loginResponse = HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/login/WsUserLoginCheck." + AppConfig.pageSuffix+ "?" + AppConfig.getCommonParams(context), 0, true, false);
			loginResult = new LoginResult(loginResponse);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Stays null if the request or the LoginResult constructor threw, and onPostExecute treats
		// null as a failure.
		return loginResult;
	}

	protected final void onCancelled()
	{
		super.onCancelled();
	}
}
