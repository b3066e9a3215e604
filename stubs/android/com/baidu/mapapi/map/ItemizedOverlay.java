// Stand-in for the Baidu map SDK class of this name (the SDK can't be had here): stores items, draws nothing.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** Markers at points; a tap on a marker's bounds (bottom-centre on its point) goes to onTap(index). */
public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
    private final Drawable marker;
    private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable marker, MapView v) {
        this.marker = marker;
    }

    public void addItem(List<OverlayItem> list) {
        this.items.addAll(list);
    }

    public int size() {
        return this.items.size();
    }

    protected boolean onTap(int index) {
        return false;
    }

    @Override
    public boolean onTap(GeoPoint p, MapView v) {
        Point tap = v.toPixels(p);
        Rect b = this.marker.getBounds();
        for (int i = this.items.size() - 1; i >= 0; i--) {
            Point at = v.toPixels(this.items.get(i).getPoint());
            int x = tap.x - at.x + b.width() / 2;
            int y = tap.y - at.y + b.height();
            if (x >= 0 && x < b.width() && y >= 0 && y < b.height()) {
                return onTap(i);
            }
        }
        return false;
    }
}
