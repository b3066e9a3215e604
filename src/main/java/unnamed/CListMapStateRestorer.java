/*
 * Passes a saved-state Bundle to the map view that CListMapView returns statically. The
 * constructor's view argument is never used.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client844777.view.CListMapView;

public class CListMapStateRestorer {
	public CListMapStateRestorer(CListMapView view) {}
	public void restore(Bundle savedInstanceState) {
		CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
	}
}
