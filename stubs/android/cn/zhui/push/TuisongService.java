// Stand-in for the socket push client (notify type "socket"), whose push server can't be had: it only
// stays running and receives nothing.
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class TuisongService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
