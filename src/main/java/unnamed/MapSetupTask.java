package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Centres the map on the first item at zoom 14, then adds the marker overlay and a popup bubble
 * that starts hidden.
 */
public final class MapSetupTask implements Runnable {
	private CListMapView mapView;
	
	public MapSetupTask(CListMapView mapView) {
		this.mapView = mapView;
	}
	
	@Override
	public final void run() {			
		// Needs at least one item with numeric coordinates. Degrees become truncated integer
		// microdegrees: "31.2304" gives 31230400.
		GeoPoint point = new GeoPoint((int)(Double.parseDouble(((CartItem) CListMapView.getListInfo(this.mapView).items.get(0)).info.mapItem.latitude)*1E6),
				(int)(Double.parseDouble(((CartItem) CListMapView.getListInfo(this.mapView).items.get(0)).info.mapItem.longitude)*1E6));
		CListMapView.getController(mapView).setZoom(14);
		CListMapView.getController(mapView).setCenter(point);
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
