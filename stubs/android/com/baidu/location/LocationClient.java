// Stand-in for the Baidu location SDK class of this name (the SDK can't be had here): no positioning;
// while started, each request delivers one fixed fix (39.9042, 116.4074) on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** The location service client. */
public final class LocationClient {
    private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;
    public LocationClientOption option;

    public LocationClient(Context c) {
    }

    public void registerLocationListener(BDLocationListener l) {
        this.listeners.add(l);
    }

    /**
     * This stub only stores the option, so settings such as the scan span change nothing here,
     * whereas the Baidu SDK client acts on them.
     */
    public void setLocOption(LocationClientOption o) {
        this.option = o;
    }

    public void start() {
        this.started = true;
    }

    public void stop() {
        this.started = false;
    }

    public boolean isStarted() {
        return this.started;
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!this.started) {
            return 1;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation l = new BDLocation();
                l.setLatitude(39.9042);
                l.setLongitude(116.4074);
                l.setRadius(50);
                for (BDLocationListener x : new ArrayList<BDLocationListener>(LocationClient.this.listeners)) {
                    x.onReceiveLocation(l);
                }
            }
        });
        return 0;
    }
}
