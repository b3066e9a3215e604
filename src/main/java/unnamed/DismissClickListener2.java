/*
 * Dialog button listener that only dismisses the dialog it was clicked in. It ignores the history
 * view given to its constructor and keeps nothing from it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {

	public DismissClickListener2(
			WeShopMessageHistroyListView weShopMessageHistroyListView) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
