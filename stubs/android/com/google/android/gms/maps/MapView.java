// Stand-in for the Google Maps class of this name (the SDK can't be had here): a plain frame holding its
// GoogleMap's marker and info-window views; draws no map.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The Google map view; forwards nothing but keeps its lifecycle state. */
public final class MapView extends FrameLayout {
    private GoogleMap map;
    public boolean resumed;
    public boolean destroyed;

    public MapView(Context c) {
        super(c);
    }

    public MapView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    /**
     * Does nothing here; the Google Maps MapView needs this call forwarded from the activity
     * before it shows a map.
     */
    public void onCreate(Bundle state) {
    }

    public void onResume() {
        this.resumed = true;
    }

    public void onPause() {
        this.resumed = false;
    }

    public void onDestroy() {
        this.destroyed = true;
    }

    public void onSaveInstanceState(Bundle out) {
    }

    public GoogleMap getMap() {
        if (this.map == null) {
            this.map = new GoogleMap(this);
        }
        return this.map;
    }
}
