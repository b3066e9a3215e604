// Stand-in for the Baidu map SDK class of this name (the SDK can't be had here): accepts any key.
package com.baidu.mapapi;

import android.content.Context;

/** The map engine: init stores the key and listener and reports success. */
public final class BMapManager {
    public String key;
    public MKGeneralListener listener;

    public BMapManager(Context c) {
    }

    /**
     * The listener is never called here; the SDK reports its key check to it.
     */
    public boolean init(String key, MKGeneralListener listener) {
        this.key = key;
        this.listener = listener;
        return true;
    }
}
