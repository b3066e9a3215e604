/*
 * Runnable for an update check that failed with an exception. It dismisses the options activity's
 * progress dialog and then toasts the network error string; the exception itself is not kept.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.OptionListActivity;
import cn.zhui.client844777.R;

/** The update check could not reach the server: shows the network error. */
final class UpdateErrorTask implements Runnable {
    private final UpdateCheckTask task;

    UpdateErrorTask(UpdateCheckTask task, Exception e) {
        this.task = task;
    }

    @Override
    public final void run() {
        OptionListActivity.getProgressDialog(this.task.owner.adapter.activity).dismiss();
        Toast.makeText(this.task.owner.adapter.activity, R.string.networkError, Toast.LENGTH_SHORT).show();
    }
}
