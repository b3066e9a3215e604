/*
 * Submits a username change off the UI thread. The URL-encoded current password and new username
 * go into a GET request, and the reply is parsed with LoginResult. The server's message is always
 * posted to the activity's handler. On success the new login string and username are stored and
 * the activity finishes. Any exception is posted as ChangeUsernameErrorRunnable.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client844777.ChangeUsernameActivity;

import java.net.URLEncoder;

final class ChangeUsernameTask implements Runnable
{

  final ChangeUsernameClickListener listener;

  ChangeUsernameTask(ChangeUsernameClickListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    try
    {
      String pwd = this.listener.passwordField.getText().toString();
      String username = this.listener.newUsernameField.getText().toString();
      ChangeUsernameActivity activity = this.listener.layout.activity;
      String url = AppConfig.getServerUrl(activity, "")
          + "/passport/UserNameEdit." + AppConfig.pageSuffix + "?PassWord="
          + URLEncoder.encode(pwd) + "&NewUserName="
          + URLEncoder.encode(username) + AppConfig.getCommonParams(activity);
      // LoginResult is used here rather than TokenBinder because the success path needs its
      // loginStr.
      LoginResult result = new LoginResult(HttpClient.request(activity, url, 0,
          false, true));
      ChangeUsernameActivity.getHandler(this.listener.layout.activity).post(
          new ChangeUsernameMessageRunnable(this, result.status.message));
      if (result.status.success)
      {
        // The new login string replaces both the in-memory AppConfig value and the saved
        // "loginstr" copy, so the two stay equal.
        AppConfig.loginString = result.loginStr;
        SharedPreferences settings = this.listener.layout.activity
            .getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("loginstr", result.loginStr);
        // The username is saved exactly as typed, without trimming, and the saved password is left
        // unchanged.
        editor.putString("username", username);
        editor.commit();
        this.listener.layout.activity.finish();
      }
    }
    catch (Exception e)
    {
      ChangeUsernameActivity.getHandler(this.listener.layout.activity).post(
          new ChangeUsernameErrorRunnable(this, e));
    }
  }
}
