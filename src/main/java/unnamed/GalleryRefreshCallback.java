/*
 * Refresh hook for the gallery: it pushes the gallery's current list info to the activity's title,
 * the same update GalleryDataLoader makes after each page.
 */
package unnamed;

import cn.zhui.client844777.view.CListGalleryView;

public final class GalleryRefreshCallback implements RefreshCallback {
	private CListGalleryView galleryView;
	
	public GalleryRefreshCallback(CListGalleryView galleryView) {
		this.galleryView = galleryView;
	}
	
	@Override
	public final void onRefresh() {
		CListGalleryView.getActivity(this.galleryView).updateTitle(CListGalleryView.getListInfo(this.galleryView));
	}
}
