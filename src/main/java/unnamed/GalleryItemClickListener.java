/*
 * Opens the action of a tapped gallery card. For a position inside the items list it picks the
 * first action marked selected, or the first action when none is, and launches it through
 * ActionLauncher.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client844777.view.CListGalleryView;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	private CListGalleryView gallery;
	
	public GalleryItemClickListener(CListGalleryView gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions at or past the end of the items list are ignored, as are items with a null or
		// empty action list.
		if (CListGalleryView.getItems(gallery).size() > 0 && CListGalleryView.getItems(gallery).size() > position) {
			CartItem item = (CartItem) CListGalleryView.getItems(gallery).get(position);
			if (item.actions != null && item.actions.size() > 0) {
				// Example: with actions [A, B selected, C] the loop stops at B; with none selected
				// A is kept.
				ActionItem def = (ActionItem) item.actions.get(0);
				for (int i = 0; i<item.actions.size();i++) {
					if (((ActionItem) item.actions.get(i)).selected) {
						def = (ActionItem) item.actions.get(i);
						break;
					}
				}
				if (def != null) {
					ActionLauncher.launch(CListGalleryView.getActivity(gallery), def, null);
				}
			}
		}	
	}
}
