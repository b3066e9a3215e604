/*
 * Dialog button listener whose click simply dismisses the dialog that was clicked, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopLogisticView;

public final class DialogDismissClickListener2 implements DialogInterface.OnClickListener {

	public DialogDismissClickListener2(WeShopLogisticView view) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
