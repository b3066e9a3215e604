/*
 * Dialog button handler that dismisses the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopEvaluationView;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public DismissClickListener(final WeShopEvaluationView view) {
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
