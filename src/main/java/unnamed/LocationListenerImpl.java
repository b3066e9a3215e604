/*
 * Receives fixes from the Baidu location client and applies each one to the map. It copies
 * latitude, longitude, radius and direction into the map view's shared location data, hands that
 * data to the location overlay, refreshes the map and animates the camera to the fix.
 */
package unnamed;

import cn.zhui.client844777.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class LocationListenerImpl implements BDLocationListener {

  private CListMapView mapView;

  public LocationListenerImpl(final CListMapView mapView) {
    this.mapView = mapView;
  }

  @Override
  public final void onReceiveLocation(final BDLocation location) {
    // A null fix is ignored and the previous location data stays.
    if (location == null)
      return;
    CListMapView.getLocationData(this.mapView).latitude = location.getLatitude();
    CListMapView.getLocationData(this.mapView).longitude = location.getLongitude();
    CListMapView.getLocationData(this.mapView).accuracy = location.getRadius();
    CListMapView.getLocationData(this.mapView).direction = location.getDerect();
    CListMapView.getLocationOverlay(this.mapView).setData(CListMapView.getLocationData(this.mapView));
    CListMapView.getMapView().refresh();
    // Degrees become integer microdegrees by multiplying by 1e6 and truncating: 39.915 gives
    // 39915000. Message 1 from the UI handler is passed along with the animation.
    CListMapView.getController(this.mapView)
    .animateTo(
        new GeoPoint(
            (int) (CListMapView.getLocationData(this.mapView).latitude * 1e6),
            (int) (CListMapView.getLocationData(this.mapView).longitude * 1e6)), 
            CListMapView.getUiHandler(this.mapView).obtainMessage(1));
  }

  /**
   * Point-of-interest results are ignored.
   */
  @Override
  public final void onReceivePoi(final BDLocation poiLocation) {
  }
}
