// Stand-in for the Baidu map SDK interface of this name (the SDK can't be had here).
package com.baidu.mapapi;

/** Network and key-check events of the map manager. */
public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
