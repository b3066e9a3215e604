/*
 * Closes the dialog whose button was pressed; the view passed to the constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopShopHomeView;

public final class DialogDismissListener implements
		DialogInterface.OnClickListener {
	public DialogDismissListener(WeShopShopHomeView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
