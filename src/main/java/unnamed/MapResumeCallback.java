/*
 * Refresh hook that resumes the shared map view; the constructor's argument is not kept.
 */
package unnamed;

import cn.zhui.client844777.view.CListMapView;

public final class MapResumeCallback implements RefreshCallback {
  public MapResumeCallback(final CListMapView mapView){
  }
  
	@Override
	public void onRefresh() {
    CListMapView.getMapView().onResume();
	}
}
