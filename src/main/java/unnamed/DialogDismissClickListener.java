/*
 * Closes the dialog it is attached to, for any button. The comment view passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopCommentListView;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
	public DialogDismissClickListener(WeShopCommentListView weShopCommentListView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
