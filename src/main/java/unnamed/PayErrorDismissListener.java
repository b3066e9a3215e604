/*
 * Dialog button handler that dismisses the dialog, sets the activity result to the pay item's
 * result code, and finishes the payment list activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.PaylistActivity;

public final class PayErrorDismissListener implements android.content.DialogInterface.OnClickListener {
	private PaylistActivity activity;

	public PayErrorDismissListener(PaylistActivity paylistActivity) {
		activity = paylistActivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		activity.setResult(activity.payItem.resultCode);
		activity.finish();
	}
}
