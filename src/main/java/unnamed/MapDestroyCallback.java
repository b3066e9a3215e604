/*
 * Cancel hook for tearing down the map: it stops the location client when one exists, then
 * destroys the shared map view.
 */
package unnamed;

import cn.zhui.client844777.view.CListMapView;

public final class MapDestroyCallback implements Cancelable {
  private CListMapView mapView;
  
  public MapDestroyCallback(final CListMapView mapView) {
    this.mapView = mapView;
  }
  
	@Override
	public void onCancel() {
		if (CListMapView.getLocationClient(this.mapView) != null) {
      CListMapView.getLocationClient(this.mapView).stop();
    }
    CListMapView.getMapView().destroy();
	}
}
