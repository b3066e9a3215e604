/*
 * Dismisses the alert dialog it is attached to, whichever button is pressed, and holds no state of
 * its own.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the alert of CityLoadRunnable. */
final class NoSubCityDialogListener implements DialogInterface.OnClickListener {
    NoSubCityDialogListener(CityLoadRunnable owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
