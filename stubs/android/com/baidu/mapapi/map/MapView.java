// Stand-in for the Baidu map SDK class of this name (the SDK can't be had here): keeps centre, zoom and
// overlays, places its child views at their points and hands taps to the overlays; draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** The map view: a flat projection around the centre, 256 * 2^zoom px per 360 degrees. */
public final class MapView extends ViewGroup {
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 12;
    boolean clickable;
    public boolean zoomControls;
    public boolean paused;
    public boolean destroyed;
    private final ArrayList<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);

    public MapView(Context c) {
        super(c);
    }

    public MapController getController() {
        return this.controller;
    }

    public List<Overlay> getOverlays() {
        return this.overlays;
    }

    public GeoPoint getMapCenter() {
        return this.center;
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Only records the flag; no zoom buttons appear, unlike the SDK's map view.
     */
    public void setBuiltInZoomControls(boolean on) {
        this.zoomControls = on;
    }

    public void onPause() {
        this.paused = true;
    }

    public void onResume() {
        this.paused = false;
    }

    public void destroy() {
        this.destroyed = true;
        this.overlays.clear();
    }

    public void onSaveInstanceState(Bundle out) {
        out.putInt("map_lat", this.center.getLatitudeE6());
        out.putInt("map_lng", this.center.getLongitudeE6());
        out.putInt("map_zoom", this.zoom);
    }

    public void onRestoreInstanceState(Bundle in) {
        if (in != null && in.containsKey("map_zoom")) {
            this.center = new GeoPoint(in.getInt("map_lat"), in.getInt("map_lng"));
            this.zoom = in.getInt("map_zoom");
            requestLayout();
        }
    }

    private double scale() {
        return 256.0 * Math.pow(2, this.zoom) / 360e6;
    }

    /** The view pixel of a point. */
    public Point toPixels(GeoPoint p) {
        double s = scale();
        return new Point((int) Math.round(getWidth() / 2.0 + (p.getLongitudeE6() - this.center.getLongitudeE6()) * s),
                (int) Math.round(getHeight() / 2.0 - (p.getLatitudeE6() - this.center.getLatitudeE6()) * s));
    }

    /** The point at a view pixel. */
    public GeoPoint fromPixels(int x, int y) {
        double s = scale();
        return new GeoPoint((int) Math.round(this.center.getLatitudeE6() - (y - getHeight() / 2.0) / s),
                (int) Math.round(this.center.getLongitudeE6() + (x - getWidth() / 2.0) / s));
    }

    /**
     * Only a finger lift is handled: drags neither pan nor zoom, unlike the SDK's map view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && this.clickable) {
            GeoPoint p = fromPixels((int) e.getX(), (int) e.getY());
            for (int i = this.overlays.size() - 1; i >= 0; i--) {
                if (this.overlays.get(i).onTap(p, this)) {
                    break;
                }
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int w, int h) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(w), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(h), MeasureSpec.AT_MOST));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), w), getDefaultSize(getSuggestedMinimumHeight(), h));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int x = 0;
            int y = 0;
            if (c.getLayoutParams() instanceof LayoutParams && ((LayoutParams) c.getLayoutParams()).point != null) {
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                Point at = toPixels(lp.point);
                x = lp.alignment == LayoutParams.BOTTOM_CENTER ? at.x - c.getMeasuredWidth() / 2 : at.x;
                y = lp.alignment == LayoutParams.BOTTOM_CENTER ? at.y - c.getMeasuredHeight() : at.y;
            }
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
    }

    /** A child's place: at a point (null = top-left), alignment 1 = bottom-centre on it. */
    public static final class LayoutParams extends ViewGroup.LayoutParams {
        public static final int TOP_LEFT = 0;
        public static final int BOTTOM_CENTER = 1;
        public GeoPoint point;
        public int alignment;

        public LayoutParams(int w, int h, GeoPoint point, int alignment) {
            super(w, h);
            this.point = point;
            this.alignment = alignment;
        }
    }
}
