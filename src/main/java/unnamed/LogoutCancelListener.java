/*
 * An empty button handler: the dialog's own button handling closes the prompt, and the listener
 * passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** The logout prompt's Cancel: the dialog just closes. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
    LogoutCancelListener(LoginLogoutClickListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
