/*
 * Dialog button listener that does nothing: the constructor ignores its argument and onClick is
 * empty, so the button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.ShareActivity;

public final class EmptyDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	public EmptyDialogClickListener(ShareActivity shareactivity) {
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
