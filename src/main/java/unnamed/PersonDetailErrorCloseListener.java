/*
 * Close button of the person detail error dialog; it finishes the hosting activity, leaving the
 * person page entirely.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.PersonDetailPageView;

final class PersonDetailErrorCloseListener implements
		DialogInterface.OnClickListener {
	private PersonDetailErrorDialog dialog;

	PersonDetailErrorCloseListener(PersonDetailErrorDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		PersonDetailPageView.getActivity(this.dialog.loader.view).finish();
	}
}
