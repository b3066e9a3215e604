/*
 * Runs as an activity fed a ListInfo and an ActionItem through its intent extras. It drops a
 * marker for every item whose map entry has both coordinates and centres the camera on the first
 * such place at zoom 14. The marker-to-item map links info-window clicks back to items, for which
 * open picks an action. The activity's lifecycle calls are forwarded to the MapView, as an
 * embedded map view needs.
 */
package cn.zhui.client844777.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

import cn.zhui.client844777.MapCardActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CartItem;
import unnamed.ListInfo;
import unnamed.MapItem;
import unnamed.MarkerInfoWindowAdapter;

/** The Google map screen of a list: a marker per item; its info window opens the item. */
public final class CListGMapView extends Activity {
    private MapView mapView;
    /**
     * Keyed by the Marker that addMarker returns, so an info-window click can find the item it was
     * made for.
     */
    private final HashMap<Marker, CartItem> markers = new HashMap<Marker, CartItem>();

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        ListInfo info = (ListInfo) getIntent().getSerializableExtra("ListInfo");
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        setTitle(item.title);
        setContentView(R.layout.gmap_view);
        this.mapView = (MapView) findViewById(R.id.gmap_map);
        // The map view must receive onCreate with the saved state before its map is used.
        this.mapView.onCreate(state);
        GoogleMap map = this.mapView.getMap();
        map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        LatLng first = null;
        for (Object o : info.items) {
            MapItem m = ((CartItem) o).info.mapItem;
            // Items with an empty latitude or longitude get no marker and are left off the map.
            if (!m.latitude.equals("") && !m.longitude.equals("")) {
                LatLng at = new LatLng(Double.parseDouble(m.latitude), Double.parseDouble(m.longitude));
                this.markers.put(map.addMarker(new MarkerOptions().position(at).title(m.title)), (CartItem) o);
                // Keeps only the first placed position; later ones leave it unchanged.
                first = first == null ? at : first;
            }
        }
        // With no placed item the camera is not moved.
        if (first != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 14));
        }
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                open(CListGMapView.this.markers.get(marker));
            }
        });
    }

    /** The item's default action; a map card (16) opens MapCardActivity with the item's place. */
    private void open(CartItem c) {
        // A click on a marker with no entry, or on an item with no actions, does nothing.
        if (c == null || c.actions.isEmpty()) {
            return;
        }
        ActionItem def = (ActionItem) c.actions.get(0);
        // Walking backwards lets the lowest-index selected action win: with [a, b selected, c
        // selected], def becomes c, then b, and stays b at a; with none selected it stays the
        // first action.
        for (int i = c.actions.size() - 1; i >= 0; i--) {
            def = ((ActionItem) c.actions.get(i)).selected ? (ActionItem) c.actions.get(i) : def;
        }
        if (def.actionId == 16) {
            Intent intent = new Intent(this, MapCardActivity.class);
            intent.putExtra("isExtends", true);
            Bundle b = new Bundle();
            b.putSerializable("mapitem", c.info.mapItem);
            intent.putExtras(b);
            startActivity(intent);
        } else {
            ActionLauncher.launch(this, def, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    protected void onPause() {
        // Forwarded before the activity's own pause and destroy, and after its resume, mirroring
        // the setup order.
        this.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        this.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        this.mapView.onSaveInstanceState(out);
    }
}
