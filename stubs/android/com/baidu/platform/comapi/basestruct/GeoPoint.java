// Stand-in for the Baidu map SDK class of this name (the SDK can't be had here): plain data, no drawing.
package com.baidu.platform.comapi.basestruct;

/** A point in micro-degrees. */
public final class GeoPoint {
    private final int latE6;
    private final int lngE6;

    public GeoPoint(int latE6, int lngE6) {
        this.latE6 = latE6;
        this.lngE6 = lngE6;
    }

    public int getLatitudeE6() {
        return this.latE6;
    }

    public int getLongitudeE6() {
        return this.lngE6;
    }
}
