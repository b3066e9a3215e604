/*
 * Retry button of the person detail error dialog: it reruns the load on a new thread and shows the
 * progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements
		DialogInterface.OnClickListener {
	private PersonDetailErrorDialog dialog;

	PersonDetailErrorRetryListener(PersonDetailErrorDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		// The load's exception path cleared the loading flag before this dialog was shown, so this
		// run is not skipped.
		new Thread(PersonDetailPageView.getLoadRunnable(this.dialog.loader.view)).start();
		PersonDetailPageView.getProgressDialog(this.dialog.loader.view).show();
	}
}
