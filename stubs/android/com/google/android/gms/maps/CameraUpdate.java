// Stand-in for the Google Maps class of this name (the SDK can't be had here): plain data.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
