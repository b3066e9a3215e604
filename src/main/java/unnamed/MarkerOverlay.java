/*
 * Baidu itemized overlay for the map's cart items. The constructor turns each item with
 * coordinates into an overlay item in the map view's shared list and records the item's list
 * index. A first tap on a marker moves the popup bubble to it, shows the item title and marks it
 * selected; a second tap on the same marker launches the item's action. A tap anywhere on the map
 * hides the bubble first.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client844777.MapCardActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MarkerOverlay extends ItemizedOverlay {
  private CListMapView mapView;
  /**
   * The full item list, including items without coordinates; indexed through placed, never
   * directly by overlay index.
   */
  private ArrayList<CartItem> items;
  private TextView titleView;
  
  public MarkerOverlay(final CListMapView mapView, final Drawable drawable, final ArrayList<CartItem> ci, final MapView mapview){
    super(drawable, mapview);
    this.mapView = mapView;
    
    this.items = ci;
    // Items with an empty latitude or longitude get no point and no overlay item; placed keeps
    // the item index of each overlay item, which is the index onTap gets.
    this.points = new GeoPoint[ci.size()];
    // Example: items with coordinates at indexes 0 and 2 give overlay items 0 and 1, placed [0,
    // 2], and points[1] stays null.
    for (int i = 0; i < this.points.length; i++) {
      if (!items.get(i).info.mapItem.latitude.equals("") && !items.get(i).info.mapItem.longitude.equals("")) {
        points[i] = new GeoPoint((int)(Double.parseDouble(items.get(i).info.mapItem.latitude)*1E6),
            (int)(Double.parseDouble(items.get(i).info.mapItem.longitude)*1E6));
        // Appended to the map view's shared list; overlay index i there must match placed.get(i),
        // so the list needs to start empty.
        CListMapView.getOverlayItems(mapView).add(new OverlayItem(points[i], "", ""));
        placed.add(i);
      }
    }
  }
  
  @Override
  protected final boolean onTap(final int i) {
    // second tap on the selected marker opens its action, first tap shows the bubble
    if (CListMapView.getSelectedIndex(mapView) == i) {
      // The overlay index is mapped back to the item index before reading the item.
      CartItem ci = items.get(placed.get(i));
      if (ci.actions != null && ci.actions.size() > 0) {
        // Same choice as a gallery click: the first action marked selected, else the first action.
        ActionItem def = (ActionItem) ci.actions.get(0);
        for (int j = 0;j < ci.actions.size(); j++) {
          if (((ActionItem) ci.actions.get(j)).selected) {
            def = (ActionItem) ci.actions.get(j);
            break;
          }
        }
        if (def != null) {
          // Clearing the selection means the next tap on this marker shows the bubble again.
          CListMapView.setSelectedIndex(mapView, -1);
          // Action id 16 opens MapCardActivity in a new task with the item's map data as a
          // serialized extra and isExtends set; any other action goes through ActionLauncher.
          if (def.actionId == 16) {
            final Intent intent = new Intent(CListMapView.getActivity(mapView), MapCardActivity.class);
            intent.putExtra("isExtends", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final Bundle bundle = new Bundle();  
            bundle.putSerializable("mapitem", ci.info.mapItem);  
            intent.putExtras(bundle);
            CListMapView.getActivity(mapView).startActivity(intent);
          } else {
            ActionLauncher.launch(CListMapView.getActivity(mapView), def, null);
          }
        }
      }
    } else { 
      // The bubble is laid out at the tapped marker's point, made visible and given the item's
      // title.
      final GeoPoint p = ((OverlayItem) CListMapView.getOverlayItems(this.mapView).get(i)).getPoint();
      CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(
			        MapView.LayoutParams.WRAP_CONTENT,
			        MapView.LayoutParams.WRAP_CONTENT,
			              p,
			        1));
      CListMapView.getPopupView().setVisibility(View.VISIBLE);
      this.titleView = (TextView) CListMapView.getPopupView()
        .findViewById(R.id.bubbleTitle);
      this.titleView.setText(this.items.get(placed.get(i)).info.mapItem.title);
      // Remembering the overlay index makes the next tap on this same marker launch its action.
      CListMapView.setSelectedIndex(mapView, i);
    }
    return true;
  }
  
  @Override
  public final boolean onTap(final GeoPoint pt, final MapView mapView) {
    // Hides the bubble on every map tap before the base class handles the tap.
    CListMapView.getPopupView().setVisibility(View.GONE);
    return super.onTap(pt, mapView);
  }

  private GeoPoint[] points;
  /**
   * Overlay index to item index, filled in the constructor in the same order as the overlay items.
   */
  private final ArrayList<Integer> placed = new ArrayList<Integer>();
}
