/*
 * Negative-button handler of the HTML mode's exit dialog. Any click only dismisses the dialog, and
 * the touch listener argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Cancel of the HTML mode's exit dialog: closes the dialog. */
public final class ExitDialogCancelListener implements DialogInterface.OnClickListener {
    public ExitDialogCancelListener(HtmlModeTouchListener touchListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
