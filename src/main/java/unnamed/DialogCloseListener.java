/*
 * Generic dialog button handler that only dismisses the dialog it is attached to; the view passed
 * to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public DialogCloseListener(final WeShopOrderSubmitView view) {
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
