/*
 * Posted to the gallery's handler by GalleryFetchTask when a fetch throws. It shows an alert with
 * the exception's message plus retry and abort buttons, whose listeners reach the gallery view
 * through the loader field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.CListGalleryView;

final class GalleryErrorDialog implements Runnable {
	/**
	 * Read by both button listeners to reach the gallery view.
	 */
	final GalleryFetchTask loader;
	private Exception error;
	
	GalleryErrorDialog(GalleryFetchTask loader,Exception error) {
		this.loader = loader;
		this.error = error;
	}
	
	@Override
	public final void run() {
		// Any exception while building or showing the dialog is swallowed, in which case no dialog
		// appears.
		try {
			new AlertDialog.Builder(CListGalleryView.getActivity(loader.galleryView)) 
			            .setIcon(R.drawable.error) 
			            .setTitle(R.string.error_title) 
			            .setMessage(this.error.getMessage()) 
			            .setPositiveButton(R.string.dialog_button_retry, new ErrorDialogRetryListener(this)) 
			            .setNegativeButton(R.string.dialog_button_abort, new ErrorDialogExitListener(this))
			            .show();            
		} catch (Exception e2) { 

		}
	}
}
