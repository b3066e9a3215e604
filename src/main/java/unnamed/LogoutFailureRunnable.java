package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.OptionListActivity;

final class LogoutFailureRunnable implements Runnable {
	private LogoutRequestRunnable task;

	LogoutFailureRunnable(LogoutRequestRunnable logoutrequestrunnable) {
		task = logoutrequestrunnable;
	}

	public final void run() {
		String s = task.listener.owner.parent.activity.getString(0x7f070073);
		Toast.makeText(task.listener.owner.parent.activity, s, 0).show();
		OptionListActivity.getProgressDialog(task.listener.owner.parent.activity).dismiss();
	}
}
