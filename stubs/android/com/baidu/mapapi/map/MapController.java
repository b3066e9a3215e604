// Stand-in for the Baidu map SDK class of this name (the SDK can't be had here): moves the view's centre.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Zoom, centre and click switch of a MapView. */
public final class MapController {
    private final MapView map;

    MapController(MapView map) {
        this.map = map;
    }

    public void setZoom(int zoom) {
        this.map.zoom = zoom;
        this.map.requestLayout();
    }

    public void setCenter(GeoPoint p) {
        this.map.center = p;
        this.map.requestLayout();
    }

    public void enableClick(boolean on) {
        this.map.clickable = on;
    }

    /** Centres at once; the message is sent when done. */
    public void animateTo(GeoPoint p, Message done) {
        setCenter(p);
        if (done != null) {
            done.sendToTarget();
        }
    }
}
