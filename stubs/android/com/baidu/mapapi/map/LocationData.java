// Stand-in for the Baidu map SDK class of this name (the SDK can't be had here): plain data.
package com.baidu.mapapi.map;

/** A location fix shown by MyLocationOverlay. */
public final class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
}
