/*
 * Handles a click on an alert button by dismissing the dialog, ignoring both its owner and which
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the alert of CartLoadTask. */
final class CartErrorDismissListener implements DialogInterface.OnClickListener {
    CartErrorDismissListener(CartLoadTask owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
