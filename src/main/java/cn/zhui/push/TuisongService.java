package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The socket push client ("socket" notify type); no push server can be had, so it only stays running. */
public class TuisongService extends Service {
    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
