/*
 * Dialog button handler that only dismisses the dialog; the AddressListLoadTask passed in is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the alert of AddressListLoadTask. */
final class ListErrorDismissListener implements DialogInterface.OnClickListener {
    ListErrorDismissListener(AddressListLoadTask owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
