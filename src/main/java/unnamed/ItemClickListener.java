/*
 * Handles a tap on the update-check row by showing the owning activity's progress dialog, then
 * handing this listener to an UpdateCheckTask that runs on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.OptionListActivity;

/** The options row "Check for updates": shows the progress dialog and checks on a worker thread. */
final class ItemClickListener implements View.OnClickListener {
    final OptionListAdapter adapter;

    ItemClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Shown here on the UI thread, because the worker thread started next cannot touch views.
        OptionListActivity.getProgressDialog(this.adapter.activity).show();
        new Thread(new UpdateCheckTask(this)).start();
    }
}
