package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Centres the map on the first item with coordinates at zoom 14, then adds the marker overlay and
 * a popup bubble that starts hidden.
 */
public final class MapSetupTask implements Runnable {
	private CListMapView mapView;
	
	public MapSetupTask(CListMapView mapView) {
		this.mapView = mapView;
	}
	
	@Override
	public final void run() {			
		// Centres on the first item with coordinates, as the overlay skips the others. Degrees become
		// truncated integer microdegrees: "31.2304" gives 31230400.
		CListMapView.getController(mapView).setZoom(14);
		for (Object o : CListMapView.getListInfo(this.mapView).items) {
			MapItem m = ((CartItem) o).info.mapItem;
			if (!m.latitude.equals("") && !m.longitude.equals("")) {
				CListMapView.getController(mapView).setCenter(new GeoPoint((int)(Double.parseDouble(m.latitude)*1E6), (int)(Double.parseDouble(m.longitude)*1E6)));
				break;
			}
		}
		CListMapView.getController(mapView).enableClick(true);
		CListMapView.getMapView().setBuiltInZoomControls(true);

		Drawable drawable = mapView.getResources()
				.getDrawable(R.drawable.pin);
		// Bounds must be set before the overlay draws the pin.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		
		CListMapView.setOverlay(mapView, new MarkerOverlay(mapView, drawable, CListMapView.getListInfo(mapView).items, CListMapView.getMapView()));
		CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(mapView));
		CListMapView.getOverlay(mapView).addItem(CListMapView.getOverlayItems(mapView));
		CListMapView.getMapView().refresh();
		
		// popup bubble, hidden until a marker is tapped
		CListMapView.setPopupView(CListMapView.getActivity(mapView).getLayoutInflater().inflate(R.layout.baidu_mapapi_overlay, null));
		
		// The bubble is added only once, here. MarkerOverlay later only moves it and toggles its
		// visibility.
		CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				0));
		
		CListMapView.getPopupView().setVisibility(View.GONE);
	}

}
