/*
 * Abort button of the gallery error dialog: it reaches the gallery view through the dialog's fetch
 * task and finishes the activity hosting that gallery.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.CListGalleryView;

final class ErrorDialogExitListener implements DialogInterface.OnClickListener {
	private GalleryErrorDialog errorDialog;
	
	ErrorDialogExitListener(GalleryErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGalleryView.getActivity(errorDialog.loader.galleryView).finish();
	}
}
