/*
 * Background job that fetches the gallery's current page. It sets the loading flag, calls
 * ApiClient.fetchList with the view's action, page number and extra parameter, and stores the
 * result as the view's list info. On a success result it calls onLoaded; on a failed result it
 * posts a GalleryResultPoster, and on any exception a GalleryErrorDialog, to the view's handler.
 */
package unnamed;

import cn.zhui.client844777.view.CListGalleryView;

public final class GalleryFetchTask implements Runnable {
	final CListGalleryView galleryView;
	
	public GalleryFetchTask(CListGalleryView galleryView) {
		this.galleryView = galleryView;
	}
	
	@Override
	public final void run() {
		CListGalleryView.setLoading(galleryView, true);
		try {
			// The page read here is the one already advanced by the scroll listeners before they
			// start a thread.
			CListGalleryView.setListInfo(galleryView,
					ApiClient.fetchList(CListGalleryView.getActivity(galleryView), CListGalleryView.getActionItem(galleryView), "",
							CListGalleryView.getPage(galleryView), 0, CListGalleryView.getExtraParam(galleryView)));
			// The progress dialog is dismissed whether the server reports success or failure.
			CListGalleryView.setFirstLoad(galleryView, false);
			CListGalleryView.getProgressDialog(galleryView).dismiss();
			if (CListGalleryView.getListInfo(galleryView).result.success) {
				CListGalleryView.onLoaded(galleryView);
			} else {
				ApiResult r = CListGalleryView.getListInfo(galleryView).result;
				String title = CListGalleryView.getListInfo(galleryView).result.message;
				// The result and its message go to the handler rather than being shown from this
				// thread.
				galleryView.handler.post(new GalleryResultPoster(this,r,title));
			}
		} catch (Exception e) {
			CListGalleryView.getProgressDialog(galleryView).dismiss();
			// Clearing the flag here lets a later scroll or a retry start a fetch again.
			CListGalleryView.setLoading(galleryView, false);
			galleryView.handler.post(new GalleryErrorDialog(this, e));
		}
	}
}
