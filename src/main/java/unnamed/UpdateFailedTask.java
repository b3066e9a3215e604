/*
 * Runnable that closes the options activity's progress dialog and toasts status.message from the
 * UpdateInfo. Like the other update tasks, it reaches the activity through
 * task.owner.adapter.activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.OptionListActivity;

/** No newer version (or the server refused): shows the server's message. */
final class UpdateFailedTask implements Runnable {
    private final UpdateCheckTask task;
    private final UpdateInfo info;

    UpdateFailedTask(UpdateCheckTask task, UpdateInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public final void run() {
        OptionListActivity.getProgressDialog(this.task.owner.adapter.activity).dismiss();
        Toast.makeText(this.task.owner.adapter.activity, this.info.status.message, Toast.LENGTH_SHORT).show();
    }
}
