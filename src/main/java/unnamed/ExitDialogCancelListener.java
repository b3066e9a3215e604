package unnamed;

import android.content.DialogInterface;

/** Cancel of the HTML mode's exit dialog: closes the dialog. */
public class ExitDialogCancelListener implements DialogInterface.OnClickListener {
    public ExitDialogCancelListener(HtmlModeTouchListener l) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
