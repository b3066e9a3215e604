/*
 * Button handler for the address-delete error alert: any click only dismisses the dialog, and the
 * owner passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the alert of AddressDeleteErrorRunnable. */
final class DeleteErrorDismissListener implements DialogInterface.OnClickListener {
    DeleteErrorDismissListener(AddressDeleteErrorRunnable owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
