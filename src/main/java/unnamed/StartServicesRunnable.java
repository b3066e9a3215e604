/*
 * Binds the push token with the server when needed and starts the matching background service. A
 * string resource chooses the mode. With "socket", the token goes to the bind endpoint and
 * TuisongService starts; with "http", CheckNewService starts. The preference entries "TSID" and
 * "haveSend" record which token was last sent. On any exception both are reset, so the next run
 * sends the token again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client844777.CheckNewService;
import cn.zhui.client844777.main;
import cn.zhui.push.TuisongService;

public final class StartServicesRunnable
        implements Runnable {
    private Context context;

    public StartServicesRunnable(Context c) {
        this.context = c;
    }

    public final void run() {
        try {
            ApiClient.log("mSPUtil.getBoolean(haveSend) = " + main.getSpUtil().getBoolean("haveSend"));
            ApiClient.log("mSPUtil.getString(TSID) = " + main.getSpUtil().getString("TSID"));
            ApiClient.log("TSID = " + main.pushToken);
            // Bind the push token once, or again when it has changed
            if (((!main.getSpUtil().getBoolean("haveSend")) || (!main.getSpUtil().getString("TSID").equals(main.pushToken))) && (this.context.getString(2131165693).equals("socket"))) {
                ApiClient.log("sendToken");
                Context context = this.context;
                String token = main.pushToken;
                String url = AppConfig.getServerUrl(context, "") + "/apns/Bind." + AppConfig.pageSuffix + "?TOKEN=" + token + AppConfig.getCommonParams(context);
                // The TokenBinder object is not kept. The request runs before the preference
                // entries are written, so if it throws they are not set, and the catch clears
                // them.
                new TokenBinder(HttpClient.request(context, url, 0, false, true));
                main.getSpUtil().putString("TSID", main.pushToken);
                main.getSpUtil().putBoolean("haveSend", true);
                ApiClient.log("saveToken");
            }
            ApiClient.log("startService");
            // A service that is already running is not started again; isServiceRunning checks it
            // by class name.
            if ((this.context.getString(2131165693).equals("http")) && (!main.isServiceRunning(this.context, "cn.zhui.client844777.CheckNewService"))) {
                this.context.startService(new Intent(this.context, CheckNewService.class));
            }
            if ((this.context.getString(2131165693).equals("socket")) && (!main.isServiceRunning(this.context, "cn.zhui.push.TuisongService"))) {
                this.context.startService(new Intent(this.context, TuisongService.class));
            }
            ApiClient.log("startServiceOK");
        } catch (Exception e) {
            e.printStackTrace();
            main.getSpUtil().putString("TSID", "");
            main.getSpUtil().putBoolean("haveSend", false);
        }
    }
}
