package unnamed;

import android.content.DialogInterface;

/** Closes the alert of AddressListLoadTask. */
final class ListErrorDismissListener implements DialogInterface.OnClickListener {
    ListErrorDismissListener(AddressListLoadTask owner) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
