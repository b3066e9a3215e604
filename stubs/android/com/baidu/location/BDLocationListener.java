// Stand-in for the Baidu location SDK interface of this name (the SDK can't be had here).
package com.baidu.location;

/** Receives location fixes. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
