/*
 * Positive-button handler for the exit dialog that HtmlModeTouchListener shows. It sets RESULT_OK
 * on the hosting activity, logs out through the application instance, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client844777.MyApplication;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	private HtmlModeTouchListener touchListener;

	ExitDialogClickListener(final HtmlModeTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		touchListener.holder.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.logout();
		// System.exit(0) stops the process, so no lifecycle callback runs after it.
		System.exit(0);
	}
}
