/*
 * Runs the startup sequence off the UI thread. It shows loading and reads the saved login string.
 * It then either posts a registration prompt, posts automatic registration, or treats the user as
 * logged in and counts down main's latch itself. Next it waits on that latch and loads content
 * only if a login string is set. Any exception stops loading and posts an error dialog whose retry
 * runs this again.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client844777.main;

public final class StartupRunnable
        implements Runnable {
    final main activity;

    public StartupRunnable(main activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            ApiClient.log("AppDebug", "StartUpMonitor:ReadyLoadContent_First");
            main.getHandler().post(new ShowLoadingRunnable(this));
            SharedPreferences prefs = this.activity.getSharedPreferences("login", 0);
            main.setPrefStore(this.activity, new PrefStore(prefs));
            String loginStr = main.getPrefStore(this.activity).getString("loginstr");
            AppConfig.loginString = loginStr;
            // Example: a stored string with isLoggedIn false takes the "has reg" branch. A stored
            // string with isLoggedIn true reaches the last inner branch. Both do the same login
            // work.
            if ((loginStr.equals("")) || (main.isLoggedIn)) {
                // With no stored string, the choice between the prompt and automatic registration
                // depends on whether string resource 2131165687 is empty.
                if ((loginStr.equals("")) && (this.activity.getString(2131165687).equals(""))) {
                    ApiClient.log("no reg,no reg");
                    main.getHandler().post(new ShowRegPromptRunnable(this));
                } else if ((loginStr.equals("")) && (!this.activity.getString(2131165687).equals(""))) {
                    ApiClient.log("no reg,auto reg");
                    main.getHandler().post(new AutoRegRunnable(this));
                } else {
                    ApiClient.log("has login");
                    AppConfig.loginString = loginStr;
                    main.afterLogin(this.activity);
                    main.getLatch().countDown();
                    ApiClient.log("AppDebug", "latch.countDown()");
                }
            } else {
                ApiClient.log("has reg");
                main.isLoggedIn = true;
                AppConfig.loginString = loginStr;
                main.afterLogin(this.activity);
                main.getLatch().countDown();
                ApiClient.log("AppDebug", "latch.countDown()");
            }
            // Wait until registration or login has finished
            ApiClient.log("AppDebug", "latch.await()");
            main.getLatch().await();
            ApiClient.log("AppDebug", "username = " + prefs.getString("username", ""));
            // If loginString is still empty after the wait, content is not loaded.
            if (!AppConfig.loginString.equals("")) {
                main.loadContent(this.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            main.setLoading(this.activity, false);
            main.getHandler().post(new ShowErrorRunnable(this, e));
            return;
        }
        ApiClient.log("AppDebug", "StartUpMonitor:ContentLoad_End");
    }
}
