/*
 * Retry button of the module page error dialog: it shows the progress dialog again and reruns the
 * page load on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.ModulePageView;

final class ModulePageErrorRetryListener implements
		DialogInterface.OnClickListener {
	private ModulePageErrorDialog dialog;

	ModulePageErrorRetryListener(ModulePageErrorDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		ModulePageView.getProgressDialog(this.dialog.loader.view).show();
		// The exception path cleared the loading flag before this dialog appeared, so the new run
		// is not skipped.
		new Thread(ModulePageView.getLoadRunnable(this.dialog.loader.view)).start();
	}
}
