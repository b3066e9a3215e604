/*
 * Merges a freshly fetched page, held in the gallery's list info, into the gallery's accumulated
 * items or entries and refreshes the gallery's adapter. A reload first clears both lists; a
 * next-page load instead drops a trailing loading placeholder from each list. The content or empty
 * view is chosen from the lists as they stand at that point, before the new page is appended. New
 * items go to a card adapter; only when the page has no items are its entries added, to a
 * thumbnail adapter. The title is then updated and the loading flag cleared.
 */
package unnamed;

import cn.zhui.client844777.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryDataLoader implements Runnable {
	private CListGalleryView galleryView;
	
	public GalleryDataLoader(CListGalleryView galleryView) {
		this.galleryView = galleryView;
	}
	
	@Override
	public final void run() {
		if (CListGalleryView.isReload(galleryView)) {
			// A reload starts from empty lists, so the page fetched for page 1 replaces everything
			// shown.
			CListGalleryView.getItems(galleryView).clear();
			CListGalleryView.getEntries(galleryView).clear();
		} else {
			// drop the trailing loading placeholders
			if (CListGalleryView.getItems(galleryView).size() >0 && CListGalleryView.getItems(galleryView).get(CListGalleryView.getItems(galleryView).size()-1) instanceof GalleryLoadingItem) {
				// Only the last element is removed, and only when it is a placeholder, so at most
				// one placeholder per list goes per run.
				CListGalleryView.getItems(galleryView).remove(CListGalleryView.getItems(galleryView).size()-1);
				
					// With a single page in total, the current adapter is pointed at the trimmed
					// list at once, since no later page will refresh it.
					if (CListGalleryView.getPageCount(galleryView) == 1) {
						GalleryCardAdapter adapter = (GalleryCardAdapter) CListGalleryView.getGallery(galleryView).getAdapter();
						adapter.items = CListGalleryView.getItems(galleryView);
						adapter.notifyDataSetChanged();
					}
				
			}
			if (CListGalleryView.getEntries(galleryView).size() > 0) {
				if (CListGalleryView.getEntries(galleryView).get(CListGalleryView.getEntries(galleryView).size()-1) instanceof GalleryLoadingEntry) {
					CListGalleryView.getEntries(galleryView).remove(CListGalleryView.getEntries(galleryView).size()-1);
					if (CListGalleryView.getPageCount(galleryView) == 1) {
						GalleryThumbAdapter adapter = (GalleryThumbAdapter) CListGalleryView.getGallery(galleryView).getAdapter();
						adapter.thumbs = CListGalleryView.getEntries(galleryView);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
		if (CListGalleryView.getItems(galleryView).size() > 0 || CListGalleryView.getEntries(galleryView).size() > 0) {
			// Both branches take the notice text from the new list info.
			CListGalleryView.showContent(galleryView, CListGalleryView.getListInfo(galleryView).notice);
		}else {
			galleryView.showEmpty(CListGalleryView.getListInfo(galleryView).notice);
		}
		if (CListGalleryView.getListInfo(galleryView).items.size() > 0) {
			// Items are added one by one to the gallery's shared list, the same list object that
			// later-page adapters are given.
			for (CartItem item : (ArrayList<CartItem>) CListGalleryView.getListInfo(galleryView).items) {
				CListGalleryView.getItems(galleryView).add(item);
			}
			int i = CListGalleryView.getListInfo(galleryView).pageInfo.pageCount;
			CListGalleryView.getPage(galleryView);
			// Page 1 or below gets a new adapter built from the view. Later pages point the
			// existing adapter at the grown list and notify it; any exception there is swallowed
			// and the old adapter stays.
			if (CListGalleryView.getPage(galleryView) <= 1) {
				CListGalleryView.getGallery(galleryView).setAdapter(new GalleryCardAdapter(galleryView, CListGalleryView.getActivity(galleryView)));
			} else {
				try {
					GalleryCardAdapter adapter = (GalleryCardAdapter) CListGalleryView.getGallery(galleryView).getAdapter();
					adapter.items = CListGalleryView.getItems(galleryView);
					adapter.notifyDataSetChanged();
				}
				catch(Exception e) {}
			}
		} else {
			// Entries are used only when the new page has no items, so one page never fills both
			// lists.
			if (CListGalleryView.getListInfo(galleryView).entries.size() > 0) {
				for (GalleryEntry entry : (ArrayList<GalleryEntry>) CListGalleryView.getListInfo(galleryView).entries) {
					CListGalleryView.getEntries(galleryView).add(entry);
				}
				int i = CListGalleryView.getListInfo(galleryView).pageInfo.pageCount;
				CListGalleryView.getPage(galleryView);
				if (CListGalleryView.getPage(galleryView) <= 1) {
					CListGalleryView.getGallery(galleryView).setAdapter(new GalleryThumbAdapter(galleryView, CListGalleryView.getActivity(galleryView)));
				} else {
					try {
						GalleryThumbAdapter adapter = (GalleryThumbAdapter) CListGalleryView.getGallery(galleryView).getAdapter();
						adapter.thumbs = CListGalleryView.getEntries(galleryView);
						adapter.notifyDataSetChanged();
					}
					catch(Exception e) {}
				}
			}
		}
		CListGalleryView.getActivity(galleryView).updateTitle(CListGalleryView.getListInfo(galleryView));
		// The flag is cleared last; until then GalleryItemSelectedListener will not request
		// another page.
		CListGalleryView.setLoading(galleryView, false);
	}
}
