/*
 * Handles a click on an alert button by dismissing the dialog, ignoring both its owner and which
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the alert of CityLoadRunnable. */
final class CityErrorDialogListener implements DialogInterface.OnClickListener {
    CityErrorDialogListener(CityLoadRunnable owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
