/*
 * Negative-button handler of the download prompt: it only dismisses the dialog, and the owning
 * DownloadListener is not stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * Closes the download prompt.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
    DownloadCancelListener(DownloadListener owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
