/*
 * Pauses the map view that CListMapView returns statically. The view passed to the constructor is
 * ignored.
 */
package unnamed;

import cn.zhui.client844777.view.CListMapView;

public class CListMapPauser {
	public CListMapPauser(CListMapView view) {}
	public void pause() {
		CListMapView.getMapView().onPause();
	}
}
