/*
 * Dismisses the dialog whose OK was pressed; the constructor accepts an HtmlFileChooserClient but
 * keeps nothing from it.
 */
package unnamed;

import android.content.DialogInterface;

/** OK of a JavaScript alert shown natively: closes the dialog. */
public final class AlertOkClickListener implements DialogInterface.OnClickListener {
    public AlertOkClickListener(HtmlFileChooserClient c) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
