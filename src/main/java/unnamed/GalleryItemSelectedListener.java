/*
 * Watches the gallery selection to control touch on the content layout and to load further pages.
 * When the selected position is the last one of the pages loaded so far, and more pages exist and
 * no load is running, it advances the page and starts the gallery loader on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client844777.view.CListGalleryView;

public final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener{
	private CListGalleryView galleryView;
	private ListInfo result;
	
	public GalleryItemSelectedListener(CListGalleryView galleryView,
			ListInfo result) {
		this.galleryView = galleryView;
		this.result = result;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		// Touch on the content layout is enabled only while the first item is selected.
		if (position == 0) { 
			CListGalleryView.getActivity(this.galleryView).contentLayout.setTouchable(true);
		} else {
			CListGalleryView.getActivity(this.galleryView).contentLayout.setTouchable(false);
		}
		 
		// last item of the loaded pages selected: load the next page
		if ((this.result.items.size()*CListGalleryView.getPage(galleryView)) - 1 == position
				&& CListGalleryView.getPage(galleryView) < CListGalleryView.getPageCount(galleryView)
				&& !CListGalleryView.isLoading(galleryView)) {
			// The page size comes from the list info given at construction. Example: 10 items per
			// page on page 2 triggers at position 19. Reload is set to false so earlier pages are
			// kept, and the page is advanced before the thread starts so the loader fetches the
			// new page.
			CListGalleryView.setReload(galleryView, false);
			CListGalleryView.incrementPage(galleryView);
			new Thread(CListGalleryView.getLoader(galleryView)).start();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
