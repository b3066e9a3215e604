/*
 * Dismisses whichever dialog it is attached to, for any button pressed. The cart view passed in is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopCartView;

public final class AlertDismissClickListener implements DialogInterface.OnClickListener {
    public AlertDismissClickListener(WeShopCartView weshopcartview) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
