/*
 * Builds the change-password screen. It inflates the layout into itself, wires the submit button
 * to a listener that holds both password fields, and sets the activity title. The activity field
 * is how the listener and task later reach the handler, the preferences and finish().
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.ChangePasswordActivity;
import cn.zhui.client844777.R;

public final class ChangePasswordLayout extends RelativeLayout {
	
	final ChangePasswordActivity activity;
	
	public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
		super(context);
		
		this.activity = activity;
		// Inflating has to come before the findViewById calls, which search this view's children.
		inflate(context, R.layout.change_password_layout, this);
		EditText oldPasswordField = (EditText) findViewById(R.id.old_password_field);
		EditText newPasswordField = (EditText) findViewById(R.id.new_password_field);
		TextView doButton = (TextView) findViewById(R.id.do_button);
		doButton.setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
		activity.updateTitle(this.getResources().getString(R.string.text_change_password), null);
	}
}
