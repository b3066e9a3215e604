// Stand-in for the Baidu location SDK class of this name (the SDK can't be had here): plain data.
package com.baidu.location;

/** Options of a LocationClient. */
public final class LocationClientOption {
    public boolean openGps;
    public String coorType = "";

    public void setOpenGps(boolean on) {
        this.openGps = on;
    }

    public void setCoorType(String type) {
        this.coorType = type;
    }
}
