/*
 * Registers an account automatically in the background, then stores the returned credentials and
 * finishes the startup login step. doInBackground builds the request URL, parses the reply into a
 * RegResponse and records the success flag and status message. onPostExecute runs on the UI thread
 * and reads those fields. On success it saves the login string, user name and password to the
 * "login" preferences, sets main.isLoggedIn, calls main.afterLogin and counts down main's latch,
 * which frees the startup thread waiting on it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client844777.main;

public final class AutoRegisterTask extends AsyncTask {
    Context context;
    RegResponse result;
    private String title;
    private boolean succeeded = false;

    public AutoRegisterTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            Context context = this.context;
            // The URL joins the server base, the register path with the page suffix, a DevName
            // read from a string resource and the common query parameters.
            String url = AppConfig.getServerUrl(context, "") + "/passport/UserRegAuto." + AppConfig.pageSuffix + "?DevName=" + context.getString(2131165692) + AppConfig.getCommonParams(context);
            this.result = new RegResponse(HttpClient.request(context, url, 0, false, true));
            this.succeeded = this.result.status.success;
            this.title = this.result.status.message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.succeeded;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (this.succeeded) {
            AppConfig.loginString = this.result.loginStr;
            String password = this.result.password;
            // Show the generated account only when user registration is not offered
            if (this.context.getString(2131165687).equals("")) {
                new android.app.AlertDialog.Builder(this.context).setIcon(2130837662).setTitle(this.title)
                        .setMessage(new StringBuilder().append(this.context.getString(2131165268)).append("：\n\n").append(this.context.getString(2131165256)).append("：").append(this.result.userName).append(this.context.getString(2131165249)).append("：").append(password).append("\n\n").append(this.context.getString(2131165404)).toString())
                        .show();
            }
            SharedPreferences sp = this.context.getSharedPreferences("login", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("loginstr", this.result.loginStr);
            editor.putString("username", this.result.userName);
            editor.putString("password", password);
            // commit writes synchronously, so the stored credentials are saved before afterLogin
            // runs.
            editor.commit();
            main.isLoggedIn = true;
            ApiClient.log("reg success");
            main.afterLogin(this.context);
            main.getLatch().countDown();
            ApiClient.log("AppDebug", "latch.countDown()");
        } else if (this.result != null) {
            main.getHandler().post(new ShowRegErrorRunnable(this));
        }
        super.onPostExecute(result);
    }
}
