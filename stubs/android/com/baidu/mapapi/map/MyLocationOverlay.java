// Stand-in for the Baidu map SDK class of this name (the SDK can't be had here): stores the fix, draws nothing.
package com.baidu.mapapi.map;

/** The "my location" layer. */
public final class MyLocationOverlay extends Overlay {
    public LocationData data;
    public boolean compass;

    public MyLocationOverlay(MapView v) {
    }

    public void setData(LocationData d) {
        this.data = d;
    }

    public void enableCompass() {
        this.compass = true;
    }

    public void disableCompass() {
        this.compass = false;
    }
}
