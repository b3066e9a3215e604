/*
 * Saves the shared map view's instance state into the given bundle; the map view passed to the
 * constructor is not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client844777.view.CListMapView;

public final class MapSaveStateCallback implements StateProvider {
	public MapSaveStateCallback(final CListMapView mapView){
	}
	
	@Override
	public final void onSaveState(final Bundle outState){
		CListMapView.getMapView().onSaveInstanceState(outState);
	}
}
