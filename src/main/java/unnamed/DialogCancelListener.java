/*
 * Dialog button handler that only dismisses the dialog it is attached to. The runnable argument is
 * not stored.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the shake view's "nothing found" alert. */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(AlertDialogRunnable runnable) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
