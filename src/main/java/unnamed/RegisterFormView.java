/*
 * Registration form view. It inflates its layout into itself, finds the user name, password, phone
 * and email fields and the register button, hands those fields to RegisterSubmitListener on the
 * button, and sets the activity title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.RegActivity;

public final class RegisterFormView extends RelativeLayout {
	final RegActivity activity;

	public RegisterFormView(RegActivity reg, Context context) {
		super(context);
		activity = reg;
		inflate(context, 0x7f0300bb, this);
		EditText userNameField = (EditText) findViewById(0x7f0a0378);
		EditText passwordField = (EditText) findViewById(0x7f0a0379);
		EditText phoneField = (EditText) findViewById(0x7f0a037a);
		EditText emailField = (EditText) findViewById(0x7f0a037b);
		TextView registerButton = (TextView)findViewById(0x7f0a037c);
		registerButton.setOnClickListener(new RegisterSubmitListener(this, reg, userNameField, passwordField, phoneField, emailField));

		activity.updateTitle(getResources().getString(0x7f0701bc), null);
	}
}
