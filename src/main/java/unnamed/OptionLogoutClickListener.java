/*
 * Dialog button handler that shows the options activity's progress dialog, then runs
 * LogoutRequestRunnable on a new thread. The result runnables it posts later dismiss that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.OptionListActivity;

final class OptionLogoutClickListener implements
		android.content.DialogInterface.OnClickListener {
	final AboutClickListener owner;

	OptionLogoutClickListener(AboutClickListener aboutclicklistener) {
		owner = aboutclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		OptionListActivity.getProgressDialog(owner.parent.activity).show();
		(new Thread(new LogoutRequestRunnable(this))).start();
	}
}
