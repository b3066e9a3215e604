/*
 * Dialog button handler that calls execute() on a new AutoRegisterTask built with the activity of
 * the listener's view.
 */
package unnamed;

import android.content.DialogInterface;

/** Registers an account automatically from the account info prompt. */
final class LoginPromptNegativeListener implements DialogInterface.OnClickListener {
    private final LoginLogoutClickListener listener;

    LoginPromptNegativeListener(LoginLogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new AutoRegisterTask(this.listener.view.activity).execute();
    }
}
