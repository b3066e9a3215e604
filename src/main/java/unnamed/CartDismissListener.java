/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the cart view given to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopOrderCartView;

public final class CartDismissListener implements android.content.DialogInterface.OnClickListener
{

    public CartDismissListener(WeShopOrderCartView view)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
