/*
 * Handles clicks on the change-password button by running ChangePasswordTask on a new thread. The
 * task reads the layout and both fields back through this listener's fields. The activity argument
 * is unused.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client844777.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordLayout layout;
	final EditText oldPassword;
	final EditText newPassword;

	ChangePasswordClickListener(ChangePasswordLayout layout, ChangePasswordActivity activity, EditText oldPassword, EditText newPassword) {
		this.layout = layout;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	public final void onClick(View button) {
		// Each click starts its own thread, so repeated clicks send repeated requests.
		new Thread(new ChangePasswordTask(this)).start();
	}
}
