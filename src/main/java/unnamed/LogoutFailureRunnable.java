/*
 * Posted to the options activity's handler when a logout request fails or throws. It shows a short
 * toast with a fixed string and dismisses the progress dialog opened when logout began.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.OptionListActivity;

final class LogoutFailureRunnable implements Runnable {
	private LogoutRequestRunnable task;

	LogoutFailureRunnable(LogoutRequestRunnable logoutrequestrunnable) {
		task = logoutrequestrunnable;
	}

	public final void run() {
		Toast.makeText(task.listener.owner.parent.activity, task.listener.owner.parent.activity.getString(0x7f070073), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(task.listener.owner.parent.activity).dismiss();
	}
}
