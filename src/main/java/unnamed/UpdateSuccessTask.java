/*
 * Run after a successful check. It closes the progress dialog and shows a dialog with the given
 * text. The dialog's positive button is this object, so its onClick opens the download URL with an
 * ACTION_VIEW intent.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client844777.OptionListActivity;
import cn.zhui.client844777.R;

/** A newer version exists: offers its download; Download opens the link. */
final class UpdateSuccessTask implements Runnable, DialogInterface.OnClickListener {
    private final UpdateCheckTask task;
    private final String text;
    private final String url;

    UpdateSuccessTask(UpdateCheckTask task, String text, String url) {
        this.task = task;
        this.text = text;
        this.url = url;
    }

    @Override
    public final void run() {
        OptionListActivity activity = this.task.owner.adapter.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        // Cancel has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.update_title).setMessage(this.text)
                .setPositiveButton(R.string.update_download, this).setNegativeButton(R.string.dialog_cancel, null).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is not checked because this listener is attached only to the positive button.
        this.task.owner.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
