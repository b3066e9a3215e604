/*
 * Opens a confirmation dialog built on the parent adapter's activity. Only the positive button
 * does work, by handing this listener to OptionLogoutClickListener; Cancel has a null listener and
 * just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client844777.R;

/** The options row "Log out" (itemId 5): asks first, OK logs out of the shop. */
final class AboutClickListener implements View.OnClickListener {
    final OptionListAdapter parent;

    AboutClickListener(OptionListAdapter parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(this.parent.activity).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err)
                .setMessage(R.string.logout_confirm).setPositiveButton(R.string.dialog_ok, new OptionLogoutClickListener(this))
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }
}
