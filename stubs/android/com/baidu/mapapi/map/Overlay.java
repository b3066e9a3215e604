// Stand-in for the Baidu map SDK class of this name (the SDK can't be had here): draws nothing.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** A layer of the map; gets the taps the map receives. */
public class Overlay {
    public boolean onTap(GeoPoint p, MapView v) {
        return false;
    }
}
