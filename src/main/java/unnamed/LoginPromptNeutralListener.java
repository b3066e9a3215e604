/*
 * Dialog button handler that opens RegActivity with isExtends set to true, then finishes the
 * activity that showed the prompt.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client844777.RegActivity;

/** Opens the register screen from the account info prompt and closes the account info. */
final class LoginPromptNeutralListener implements DialogInterface.OnClickListener {
    private final LoginLogoutClickListener listener;

    LoginPromptNeutralListener(LoginLogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.listener.view.activity, RegActivity.class);
        intent.putExtra("isExtends", true);
        this.listener.view.activity.startActivity(intent);
        // finish() comes after startActivity, so the register screen replaces this one and back
        // does not return to it.
        this.listener.view.activity.finish();
    }
}
