/*
 * Retry button of the gallery error dialog: it shows the gallery's progress dialog again, then
 * starts the gallery's loader on a new background thread so the fetch runs off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.CListGalleryView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
	private GalleryErrorDialog errorDialog;
	
	ErrorDialogRetryListener(GalleryErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGalleryView.getProgressDialog(errorDialog.loader.galleryView).show();
    	new Thread(CListGalleryView.getLoader(errorDialog.loader.galleryView)).start();
	}
}
