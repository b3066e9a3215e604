/*
 * Register-button handler that reads and trims the four form fields. It starts
 * RegisterRequestRunnable on a new thread with their values only when the user name and password
 * are both non-empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client844777.RegActivity;

final class RegisterSubmitListener implements android.view.View.OnClickListener {
	final RegisterFormView view;
	private EditText userNameField;
	private EditText passwordField;
	private EditText phoneField;
	private EditText emailField;

	RegisterSubmitListener(RegisterFormView registerformview,
			RegActivity reg, EditText userNameField, EditText passwordField,
			EditText phoneField, EditText emailField) {
		view = registerformview;
		this.userNameField = userNameField;
		this.passwordField = passwordField;
		this.phoneField = phoneField;
		this.emailField = emailField;
	}

	public final void onClick(View view) {
		String userName = userNameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		String phone = phoneField.getText().toString().trim();
		String email = emailField.getText().toString().trim();
		if (userName != null && password != null) {
			// A name or password of only spaces trims to an empty string and stops here, with no
			// request and no message to the user.
			if (userName.equals("") || password.equals(""))
				return;
			
			(new Thread(new RegisterRequestRunnable(this, userName, password, phone, email))).start();
		}
	}
}
