// Stand-in for the Baidu location SDK class of this name (the SDK can't be had here): plain data.
package com.baidu.location;

/** A location fix. */
public final class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public float getRadius() {
        return this.radius;
    }

    public float getDerect() {
        return this.direction;
    }

    public void setLatitude(double v) {
        this.latitude = v;
    }

    public void setLongitude(double v) {
        this.longitude = v;
    }

    public void setRadius(float v) {
        this.radius = v;
    }
}
