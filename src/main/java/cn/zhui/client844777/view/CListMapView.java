/*
 * Embeds a Baidu MapView in the list screen and ties it to the activity's lifecycle. bind creates
 * the map, the location client, the location overlay and the locate button handler. It registers
 * refresh, state-saving and cancel callbacks on the activity, and pauses the map through
 * CListMapPauser when this activity pauses. Saved state is restored before the marker setup is
 * posted, and the setup is posted only when the list has items. prepareLocation configures the
 * location client and adds the location layer. The map and the popup view are static, so every
 * instance shares them.
 */
package cn.zhui.client844777.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.CListMapPauser;
import unnamed.CListMapStateRestorer;
import unnamed.ListInfo;
import unnamed.LocationListenerImpl;
import unnamed.LocationToggleListener;
import unnamed.MapDestroyCallback;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.MapSetupTask;
import unnamed.MarkerOverlay;

/** The inline Baidu map of a list: a pin per item, a title bubble, and the locate toggle. */
public final class CListMapView extends LinearLayout {
    /**
     * Static: each bind replaces it, and getMapView returns the one created last, whichever
     * instance asks.
     */
    private static MapView mapView;
    private static View popupView;
    private BaseActivity activity;
    private ListInfo listInfo;
    private MapController controller;
    private LocationClient locationClient;
    private LocationData locationData;
    private MyLocationOverlay locationOverlay;
    private MarkerOverlay overlay;
    private final ArrayList overlayItems = new ArrayList();
    /**
     * Index of the selected marker; bind sets it to -1 for none.
     */
    private int selectedIndex;
    private Handler uiHandler;
    private boolean locating;
    private View locateButton;

    public CListMapView(Context c) {
        super(c);
    }

    public void bind(final BaseActivity a, ListInfo info) {
        this.activity = a;
        this.listInfo = info;
        this.selectedIndex = -1;
        // Created on the binding thread, so tasks posted to it run on that thread.
        this.uiHandler = new Handler();
        inflate(a, R.layout.clist_map_view, this);
        mapView = new MapView(a);
        ((FrameLayout) findViewById(R.id.clist_map_container)).addView(mapView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.controller = mapView.getController();
        this.locationData = new LocationData();
        this.locationOverlay = new MyLocationOverlay(mapView);
        this.locationClient = new LocationClient(a);
        this.locationClient.registerLocationListener(new LocationListenerImpl(this));
        this.locateButton = findViewById(R.id.clist_map_locate);
        this.locateButton.setOnClickListener(new LocationToggleListener(this));
        a.setRefreshCallback(new MapResumeCallback(this));
        a.setStateProvider(new MapSaveStateCallback(this));
        a.addCancelable(new MapDestroyCallback(this));
        final CListMapPauser pauser = new CListMapPauser(this);
        // The callbacks are registered on the Application, which reports every activity, so each
        // callback checks that the activity is this view's own.
        a.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity x) {
                if (x == a) {
                    pauser.pause();
                }
            }

            @Override
            public void onActivityDestroyed(Activity x) {
                if (x == a) {
                    // Unregisters when this activity is destroyed, so the Application stops
                    // holding the callback and, through it, the activity.
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity x, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity x) {
            }

            @Override
            public void onActivityResumed(Activity x) {
            }

            @Override
            public void onActivityStopped(Activity x) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity x, Bundle b) {
            }
        });
        // Restoring comes before the setup task is posted, so the setup runs with the restored
        // state in place.
        if (a.savedState != null) {
            new CListMapStateRestorer(this).restore(a.savedState);
        }
        if (!info.items.isEmpty()) {
            // Posted rather than run, so the setup waits for a later turn of the handler's queue,
            // after bind has returned. Lists with no items get no setup.
            this.uiHandler.post(new MapSetupTask(this));
        }
        a.updateTitle(info);
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View v) {
        popupView = v;
    }

    public static BaseActivity getActivity(CListMapView v) {
        return v.activity;
    }

    public static ListInfo getListInfo(CListMapView v) {
        return v.listInfo;
    }

    public static MapController getController(CListMapView v) {
        return v.controller;
    }

    public static LocationClient getLocationClient(CListMapView v) {
        return v.locationClient;
    }

    public static LocationData getLocationData(CListMapView v) {
        return v.locationData;
    }

    public static MyLocationOverlay getLocationOverlay(CListMapView v) {
        return v.locationOverlay;
    }

    public static MarkerOverlay getOverlay(CListMapView v) {
        return v.overlay;
    }

    public static void setOverlay(CListMapView v, MarkerOverlay o) {
        v.overlay = o;
    }

    public static ArrayList getOverlayItems(CListMapView v) {
        return v.overlayItems;
    }

    public static int getSelectedIndex(CListMapView v) {
        return v.selectedIndex;
    }

    public static void setSelectedIndex(CListMapView v, int index) {
        v.selectedIndex = index;
    }

    public static Handler getUiHandler(CListMapView v) {
        return v.uiHandler;
    }

    public static boolean isLocating(CListMapView v) {
        return v.locating;
    }

    public static void setLocating(CListMapView v, boolean locating) {
        v.locating = locating;
    }

    public static View getLocateButton(CListMapView v) {
        return v.locateButton;
    }

    /** GPS on, Baidu coordinates, and the "my location" layer on the map (once). */
    public static void prepareLocation(CListMapView v) {
        LocationClientOption o = new LocationClientOption();
        o.setOpenGps(true);
        // Requests positions as bd09ll, the Baidu map's own latitude-longitude system, so location
        // fixes line up with the map.
        o.setCoorType("bd09ll");
        v.locationClient.setLocOption(o);
        // The location layer is added only if it is absent, so repeated calls do not stack copies.
        if (!mapView.getOverlays().contains(v.locationOverlay)) {
            mapView.getOverlays().add(v.locationOverlay);
        }
    }
}
