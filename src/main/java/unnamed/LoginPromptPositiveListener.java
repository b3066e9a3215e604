/*
 * Dialog button handler that opens LoginActivity with isExtends set to true, then finishes the
 * activity that showed the prompt.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client844777.LoginActivity;

/** Opens the login screen from the account info prompt and closes the account info. */
final class LoginPromptPositiveListener implements DialogInterface.OnClickListener {
    private final LoginLogoutClickListener listener;

    LoginPromptPositiveListener(LoginLogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.listener.view.activity, LoginActivity.class);
        intent.putExtra("isExtends", true);
        this.listener.view.activity.startActivity(intent);
        // finish() comes after startActivity, so the login screen replaces this one and back does
        // not return to it.
        this.listener.view.activity.finish();
    }
}
