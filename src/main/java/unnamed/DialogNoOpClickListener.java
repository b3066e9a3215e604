/*
 * Dialog button listener whose click does nothing, so pressing that button runs no code of its
 * own.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopLoginView;

public final class DialogNoOpClickListener implements DialogInterface.OnClickListener
{
	public DialogNoOpClickListener(WeShopLoginView view) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
    }
}
