/*
 * Shows an error status from the intent in a dialog and finishes the activity when the dialog goes
 * away. The positive button uses the action's title when it has one, and the OK text otherwise.
 * AlertClickListener and AlertKeyListener read the mode, code and action through the static
 * accessors. In result mode (UIControl non-zero) the dialog has no cancel button.
 */
package cn.zhui.client844777.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.AlertClickListener;
import unnamed.AlertKeyListener;

/** A server's message with one action: it either returns a code (UIControl set) or opens the action. */
public final class AlertDialogActivity extends Activity implements DialogInterface.OnDismissListener {
    private int returnCode;
    private int uiControl;
    private ActionItem action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        this.returnCode = i.getIntExtra("ReturnCode", 0);
        this.uiControl = i.getIntExtra("UIControl", 0);
        this.action = (ActionItem) i.getSerializableExtra("ActionItem");
        // Status may be any extra type, and String.valueOf turns it into text; a missing extras
        // bundle gives an empty message.
        AlertDialog.Builder b = new AlertDialog.Builder(this).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err)
                .setMessage(String.valueOf(i.getExtras() == null ? "" : i.getExtras().get("Status")))
                .setPositiveButton(this.action != null && this.action.title.length() > 0 ? this.action.title : getString(R.string.dialog_ok),
                        new AlertClickListener(this));
        if (!isResultAction(this)) {
            b.setNegativeButton(R.string.dialog_cancel, null);
        }
        AlertDialog d = b.create();
        d.setOnKeyListener(new AlertKeyListener(this));
        // Every way of closing the dialog finishes the activity, so the activity never stays open
        // without its dialog.
        d.setOnDismissListener(this);
        d.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * Any non-zero UIControl, e.g. 1 or 2, selects result mode.
     */
    public static boolean isResultAction(AlertDialogActivity a) {
        return a.uiControl != 0;
    }

    public static int getResultCode(AlertDialogActivity a) {
        return a.returnCode;
    }

    public static ActionItem getAction(AlertDialogActivity a) {
        return a.action;
    }
}
