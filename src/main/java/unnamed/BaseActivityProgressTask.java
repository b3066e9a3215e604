/*
 * Splits a total into fixed-size steps on a background thread and reports each step's share to a
 * BaseActivity. The activity is marked busy before the work starts and cleared again afterwards.
 * execute must be given the total first and the signed step size second.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client844777.BaseActivity;

public final class BaseActivityProgressTask extends AsyncTask<Integer, Integer, Void> {
	private BaseActivity activity;
	
	public BaseActivityProgressTask(final BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final void onPreExecute() {
		BaseActivity.setBusy(activity, true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
	
	@Override
	protected final Void doInBackground(Integer... progress) {
		// The step count rounds up. A total of 10 with a step of 3 gives 3 with remainder 1, so
		// there are 4 updates. A step of 0 throws ArithmeticException.
		int count = progress[0] / Math.abs(progress[1]);
		int remainder = progress[0] % Math.abs(progress[1]);
		if (remainder != 0) {
			count++;
		}
		for (int i = 0; i < count; i++) {
			this.publishProgress(progress[0], progress[1], i + 1);
		}
		return null;
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		// Every full step reports the step size, and the last step reports what is left. With
		// total 10, step 3 and update 4: 10 - 12 = -2, so got = 3 - 2 = 1. A negative step gives
		// -3 and -1 instead.
		int total = Math.abs(values[1]) * values[2];
		int got = values[0] - total;
		if (values[1] < 0) {
			if (got > 0) {
				got = values[1].intValue();
			}
			else {
				got = -(Math.abs(values[1]) - Math.abs(got));
			}
		}
		else {
			if (got > 0) {
				got = values[1].intValue();
			}
			else {
				got = Math.abs(values[1]) - Math.abs(got);
			}
		}
		BaseActivity.setProgressValue(activity, got);
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		BaseActivity.setBusy(activity, false);
		super.onPostExecute(result);
	}
}
