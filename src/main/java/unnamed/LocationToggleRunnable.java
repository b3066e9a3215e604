/*
 * Flips the map view's locating flag and brings the location client, compass and button image in
 * line with the new value.
 */
package unnamed;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.CListMapView;

final class LocationToggleRunnable implements Runnable {
	private LocationToggleListener listener;
	
	LocationToggleRunnable(final LocationToggleListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// The flag is flipped first; the branch below reads the new value.
		CListMapView.setLocating(this.listener.mapView, !CListMapView.isLocating(this.listener.mapView));
          
        if(CListMapView.isLocating(this.listener.mapView)){
        	// Start is called only when the client is not already started; prepareLocation runs
        	// before requestLocation asks for a fix, then the compass is enabled and the button
        	// shows the locating image.
        	if (!CListMapView.getLocationClient(this.listener.mapView).isStarted()) { 
        		CListMapView.getLocationClient(this.listener.mapView).start();
        	}
        	CListMapView.prepareLocation(this.listener.mapView);
        	CListMapView.getLocationClient(this.listener.mapView).requestLocation();
        	CListMapView.getLocationOverlay(this.listener.mapView).enableCompass();
        	CListMapView.getLocateButton(this.listener.mapView).setBackgroundResource(R.drawable.ic_dialog_islocation);
        }else{
        	// Off: the client is stopped only if running, the compass disabled and the button
        	// switched to the not-locating image.
        	if (CListMapView.getLocationClient(this.listener.mapView).isStarted()) {
        		CListMapView.getLocationClient(this.listener.mapView).stop();
        	}
        	CListMapView.getLocationOverlay(this.listener.mapView).disableCompass();
        	CListMapView.getLocateButton(this.listener.mapView).setBackgroundResource(R.drawable.ic_dialog_notlocation);
        }	
	}
}
