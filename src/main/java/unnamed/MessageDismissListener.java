/*
 * Dialog button handler that only dismisses the clicked dialog; the message list view given to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopMessageLastListView;

public final class MessageDismissListener implements DialogInterface.OnClickListener
{

    public MessageDismissListener(WeShopMessageLastListView view)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
