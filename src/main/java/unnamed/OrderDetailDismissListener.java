/*
 * Dialog button handler for the order detail page that only dismisses the dialog; the page passed
 * in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements
        android.content.DialogInterface.OnClickListener
{

    public OrderDetailDismissListener(WeShopOrderDetailPage page)
    {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
