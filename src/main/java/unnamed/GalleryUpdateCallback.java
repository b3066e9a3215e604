/*
 * Update hook that makes the gallery view reload its data through CListGalleryView.reload.
 */
package unnamed;

import cn.zhui.client844777.view.CListGalleryView;

public final class GalleryUpdateCallback implements UpdateCallback {
	private CListGalleryView galleryView;
	
	public GalleryUpdateCallback(CListGalleryView galleryView) {
		this.galleryView = galleryView;
	}
	
	@Override
	public final void onUpdate() {
		 CListGalleryView.reload(this.galleryView);
	}
}
