// Stand-in for the Google Maps class of this name (the SDK can't be had here): a marker and its
// info-window switch; the map (GoogleMap) shows the window.
package com.google.android.gms.maps.model;

/** A marker on a GoogleMap. */
public final class Marker {
    private final String title;
    private final Runnable show;

    /** Made by GoogleMap.addMarker; show puts the info window on the map. */
    public Marker(MarkerOptions o, Runnable show) {
        this.title = o.title;
        this.show = show;
    }

    public String getTitle() {
        return this.title;
    }

    public void showInfoWindow() {
        this.show.run();
    }
}
