/*
 * Dialog button handler that starts ManageAccountActivity from the owning FeedbackClickListener's
 * parent activity, with the isExtends extra set to true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client844777.ManageAccountActivity;

final class ManageAccountClickListener implements DialogInterface.OnClickListener {
	private FeedbackClickListener owner;

	ManageAccountClickListener(FeedbackClickListener feedbackclicklistener) {
		owner = feedbackclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(owner.parent.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		owner.parent.activity.startActivity(intent);
	}
}
