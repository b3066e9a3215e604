// Stand-in for the Baidu map SDK class of this name (the SDK can't be had here): plain data.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** One marked point of an ItemizedOverlay. */
public final class OverlayItem {
    private final GeoPoint point;
    public final String title;
    public final String snippet;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public GeoPoint getPoint() {
        return this.point;
    }
}
