// Stand-in for the Google Maps class of this name (the SDK can't be had here): draws no map. Each marker
// is an empty clickable view in the MapView (its content description is the title); a tap on it shows the
// adapter's info window in the MapView, and a tap on that window calls the info-window click listener.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/** The map of a MapView: markers, camera and info windows. */
public final class GoogleMap {
    private final MapView view;
    private InfoWindowAdapter adapter;
    private OnInfoWindowClickListener clickListener;
    private View window;
    public LatLng cameraTarget;
    public float cameraZoom;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker m);

        View getInfoContents(Marker m);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker m);
    }

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions o) {
        final Marker[] m = new Marker[1];
        m[0] = new Marker(o, new Runnable() {
            @Override
            public void run() {
                showWindow(m[0]);
            }
        });
        View pin = new View(this.view.getContext());
        pin.setContentDescription(m[0].getTitle());
        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m[0].showInfoWindow();
            }
        });
        // Position is ignored: every pin sits at the frame's top-left, while Google Maps draws a
        // marker at its LatLng.
        this.view.addView(pin, new ViewGroup.LayoutParams(24, 24));
        return m[0];
    }

    public void setInfoWindowAdapter(InfoWindowAdapter a) {
        this.adapter = a;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        this.clickListener = l;
    }

    /**
     * Only records the target and zoom; Google Maps moves the visible camera.
     */
    public void moveCamera(CameraUpdate u) {
        this.cameraTarget = u.target;
        this.cameraZoom = u.zoom;
    }

    private void showWindow(final Marker m) {
        hideWindow();
        View w = this.adapter == null ? null : this.adapter.getInfoWindow(m);
        if (w == null && this.adapter != null) {
            w = this.adapter.getInfoContents(m);
        }
        if (w == null) {
            w = new TextView(this.view.getContext());
            ((TextView) w).setText(m.getTitle());
        }
        if (w.getParent() != null) {
            ((ViewGroup) w.getParent()).removeView(w);
        }
        w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GoogleMap.this.clickListener != null) {
                    GoogleMap.this.clickListener.onInfoWindowClick(m);
                }
            }
        });
        this.window = w;
        // Added as a live view; Google Maps renders an info window as an image, so controls inside
        // it get no clicks.
        this.view.addView(w, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void hideWindow() {
        if (this.window != null) {
            this.view.removeView(this.window);
            this.window = null;
        }
    }
}
