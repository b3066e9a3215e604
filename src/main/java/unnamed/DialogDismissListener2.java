/*
 * Dialog button handler that only dismisses the dialog it was clicked on. The view passed to the
 * constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class DialogDismissListener2
    implements android.content.DialogInterface.OnClickListener
{
    public DialogDismissListener2(WeShopUserInfoView view){}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
