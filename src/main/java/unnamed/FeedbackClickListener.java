/*
 * Click handler for the options row that shows an alert with the stored login name, offering
 * account management or Cancel. The management button gets a ManageAccountClickListener built
 * around this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.zhui.client844777.R;

/** The options row "Account" (itemId 7): shows the current account and offers its management. */
final class FeedbackClickListener implements View.OnClickListener {
    final OptionListAdapter parent;

    FeedbackClickListener(OptionListAdapter parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // Reads "username" from the private "login" preferences; an empty name is shown when none
        // is stored.
        String name = this.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
        // The message is the label string followed directly by the name. Cancel has no listener,
        // so it only closes the alert.
        new AlertDialog.Builder(this.parent.activity).setTitle(R.string.option_account)
                .setMessage(this.parent.activity.getString(R.string.current_account) + name)
                .setPositiveButton(R.string.manage_account, new ManageAccountClickListener(this))
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
