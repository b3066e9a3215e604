// Stand-in for the Google Maps class of this name (the SDK can't be had here): a marker and its
// info-window switch; the map (GoogleMap) shows the window.
package com.google.android.gms.maps.model;

/** A marker on a GoogleMap. */
public final class Marker {
    private final LatLng position;
    private final String title;
    private final Runnable show;
    private final Runnable hide;
    boolean shown;

    /** Made by GoogleMap.addMarker; show/hide put the info window on or off the map. */
    public Marker(MarkerOptions o, Runnable show, Runnable hide) {
        this.position = o.position;
        this.title = o.title;
        this.show = show;
        this.hide = hide;
    }

    public LatLng getPosition() {
        return this.position;
    }

    public String getTitle() {
        return this.title;
    }

    public void showInfoWindow() {
        this.show.run();
    }

    public void hideInfoWindow() {
        this.hide.run();
    }
}
