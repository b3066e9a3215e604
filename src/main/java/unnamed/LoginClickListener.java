package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client844777.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	final LoginLayout layout;
	private EditText usernameField;
	private EditText passwordField;

	LoginClickListener(LoginLayout layout, LoginActivity activity, EditText usernameField, EditText passwordField) {
		this.layout = layout;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}

	public final void onClick(View button) {
		String username = this.usernameField.getText().toString().trim();
		String password = this.passwordField.getText().toString().trim();
		if (username != null && password != null && !username.equals("") && !password.equals("")) {
			new Thread(new LoginTask(this, username, password)).start();
		}
	}
}
