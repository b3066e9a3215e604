/*
 * Locate button handler that posts a LocationToggleRunnable to the map's UI handler, so the toggle
 * runs on that handler's thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListMapView;

public final class LocationToggleListener implements View.OnClickListener {
  final CListMapView mapView;
  
  public LocationToggleListener(final CListMapView mapView){
    this.mapView = mapView;
  }
  
	@Override
	public final void onClick(final View v) {
		CListMapView.getUiHandler(this.mapView).post(new LocationToggleRunnable(this));
	}
}
