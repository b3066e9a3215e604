/*
 * Holds process-wide state in static fields: the app instance and context, the current activity,
 * login data, counters and the WeChat API handle. onCreate sets instance and appContext and
 * registers with WeChat when an app id is configured. It then starts the map SDK and schedules
 * StartupTask three seconds later. logout stops both notification services and resets the login id
 * and flag.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.baidu.mapapi.BMapManager;

import unnamed.NetworkEventListener;
import unnamed.StartupTask;

/**
 * The app's shared state: the shop login, counters and the WeChat API.
 */
public final class MyApplication extends Application {
    public static MyApplication instance;
    public static Context appContext;
    public static Activity currentActivity;
    public static int templateId;
    public static int newMessageCount;
    public static int cartCount;
    public static boolean isWsLoggedIn;
    public static long loginUserId;
    public static String loginUserName = "";
    public static String loginUserToken = "";
    public static String primarySourceId = "";
    public static String secondarySourceId = "";
    public static IWXAPI wxApi;

    public boolean mapKeyValid = true;
    private boolean startupFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        String wxAppId = getString(R.string.wx_appid);
        // An empty app id skips registration and leaves wxApi null, so callers must check for
        // null.
        if (wxAppId.length() > 0) {
            wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
            wxApi.registerApp(wxAppId);
        }
        new BMapManager(this).init(getString(R.string.baidu_map_key), new NetworkEventListener());
        this.startupFlag = true;
        // StartupTask runs on the main thread 3000 ms after launch. startupFlag stays true until
        // setStartupFlag changes it.
        new Handler().postDelayed(new StartupTask(this), 3000);
    }

    public static void setStartupFlag(MyApplication app, boolean flag) {
        app.startupFlag = flag;
    }

    /** Ends the notification services and forgets the shop login. */
    public void logout() {
        stopService(new Intent(this, CheckNewService.class));
        stopService(new Intent(this, cn.zhui.push.TuisongService.class));
        // Only the id and the logged-in flag are reset; the name and token keep their values.
        loginUserId = 0;
        isWsLoggedIn = false;
    }
}
