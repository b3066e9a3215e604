/*
 * Posted to the options activity's handler after a successful logout. It clears
 * MyApplication.isWsLoggedIn and returns result code 10099 with the activity's isFromUserInfo
 * flag. It then shows a short toast, finishes the activity and dismisses its progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.OptionListActivity;

final class LogoutSuccessRunnable implements Runnable {
	private LogoutRequestRunnable task;

	LogoutSuccessRunnable(LogoutRequestRunnable logoutrequestrunnable) {
		task = logoutrequestrunnable;
	}

	public final void run() {
		MyApplication.isWsLoggedIn = false;
        Intent intent = new Intent();

		intent.putExtra("isFromUserInfo", task.listener.owner.parent.activity.isFromUserInfo);
		task.listener.owner.parent.activity.setResult(10099, intent);
		Toast.makeText(task.listener.owner.parent.activity, task.listener.owner.parent.activity.getString(0x7f070072), Toast.LENGTH_SHORT).show();
		task.listener.owner.parent.activity.finish();
		OptionListActivity.getProgressDialog(task.listener.owner.parent.activity).dismiss();
	}
}
