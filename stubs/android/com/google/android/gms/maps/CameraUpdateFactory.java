// Stand-in for the Google Maps class of this name (the SDK can't be had here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Builds camera moves. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
