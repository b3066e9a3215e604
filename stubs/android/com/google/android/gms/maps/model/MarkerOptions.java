// Stand-in for the Google Maps class of this name (the SDK can't be had here): plain data.
package com.google.android.gms.maps.model;

/** What a new marker shows. */
public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng p) {
        this.position = p;
        return this;
    }

    public MarkerOptions title(String t) {
        this.title = t;
        return this;
    }
}
