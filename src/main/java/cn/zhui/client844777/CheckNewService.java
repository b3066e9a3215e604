/*
 * Polls the server in the background for content newer than the last one seen, and posts a
 * notification for it. onStartCommand reads the saved settings and restarts a daemon Timer that
 * calls check() at once and then after each interval. check() skips quiet hours, sends the last
 * seen id, stores any newer id and then notifies. The settings come from the default preference
 * file that the notification settings screen writes, and onDestroy cancels the timer.
 */
package cn.zhui.client844777;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AlarmData;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.HttpClient;

/** The background check for new content ("http" notify type): at each interval it asks the server and notifies. */
public final class CheckNewService extends Service {
    /**
     * The one running schedule. Each start command cancels the old timer before making a new one,
     * so repeated starts never leave two timers polling.
     */
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This is the package's default preference file, the one a PreferenceActivity writes, so
        // the settings screen's keys are read here.
        SharedPreferences p = getSharedPreferences("cn.zhui.client844777_preferences", MODE_PRIVATE);
        // Background checks default to on. When they are switched off the service ends itself and
        // asks not to be restarted.
        if (!p.getBoolean("bgnotification", true)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        // The interval is in minutes and defaults to the first listed value; for example "30"
        // gives 30 * 60000 = 1,800,000 ms between checks. A non-numeric value throws
        // NumberFormatException here.
        long minutes = Long.parseLong(p.getString("interval", getResources().getStringArray(R.array.interval_values)[0]));
        // A daemon timer thread does not on its own keep the process alive. A delay of 0 makes the
        // first check run immediately.
        this.timer = new Timer(true);
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                check();
            }
        }, 0, minutes * 60000L);
        // If the system kills the service it is restarted, and this method rebuilds the schedule.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    /** One check, within the hours set (start to end, both included): notifies of content newer than the last seen. */
    void check() {
        SharedPreferences p = getSharedPreferences("cn.zhui.client844777_preferences", MODE_PRIVATE);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int start = Integer.parseInt(p.getString("starttime", "8"));
        int end = Integer.parseInt(p.getString("endtime", "22"));
        // Both end hours are included. With 8 to 22, hours 7 and 23 are skipped and 22 still runs.
        // With a window that wraps midnight, such as 22 to 6, only hours strictly between 6 and 22
        // (7 to 21) are skipped.
        if (start <= end ? hour < start || hour > end : hour < start && hour > end) {
            return;
        }
        try {
            // The id is 0 when nothing has been seen yet, so the first answer with a positive id
            // notifies.
            long last = p.getLong("lastNewId", 0);
            AlarmData d = new AlarmData(HttpClient.request(this, AppConfig.getServerUrl(this, "") + "/utility/CheckNew."
                    + AppConfig.pageSuffix + "?LastID=" + last + AppConfig.getCommonParams(this), 0, false, false));
            // A failed answer, or an id not above the stored one, ends the check silently.
            if (!d.status.success || d.newLastId <= last) {
                return;
            }
            // The new id is stored before notifying, so the same content is not announced twice
            // even if building the notification fails. commit writes synchronously, which is
            // acceptable on the timer thread.
            p.edit().putLong("lastNewId", d.newLastId).commit();
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder b;
            // API 26 and up require a channel. Creating the "news" channel again on later checks
            // keeps the existing one.
            if (Build.VERSION.SDK_INT >= 26) {
                nm.createNotificationChannel(new NotificationChannel("news", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                b = new Notification.Builder(this, "news");
            } else {
                b = new Notification.Builder(this);
            }
            // A tap opens AlarmAlert carrying the full AlarmData. FLAG_ACTIVITY_NEW_TASK is
            // required to start an activity from a service context.
            Intent open = new Intent(this, AlarmAlert.class).putExtra("AlarmData", d).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras with the latest data.
            b.setSmallIcon(R.drawable.icon).setContentTitle(getString(R.string.app_name)).setContentText(d.newContent).setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            if (p.getBoolean("vibrate", true)) {
                // The pattern starts at once, vibrates 300 ms, pauses 200 ms, then vibrates 300
                // ms.
                b.setVibrate(new long[]{0, 300, 200, 300});
            }
            // The id is fixed at 1, so each new notification replaces the previous one instead of
            // stacking.
            nm.notify(1, b.build());
        } catch (Exception e) {
            // Network, parsing and notification errors are only logged. The timer keeps its
            // schedule and tries again next interval.
            ApiClient.log("CheckNew: " + e);
        }
    }
}
