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
			RegActivity reg, EditText edittext, EditText edittext1,
			EditText edittext2, EditText edittext3) {
		view = registerformview;
		userNameField = edittext;
		passwordField = edittext1;
		phoneField = edittext2;
		emailField = edittext3;
	}

	public final void onClick(View view) {
		String userName = userNameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		String phone = phoneField.getText().toString().trim();
		String email = emailField.getText().toString().trim();
		if (userName != null && password != null) {
			if (userName.equals("") || password.equals(""))
				return;
			
			(new Thread(new RegisterRequestRunnable(this, userName, password, phone, email))).start();
		}
	}
}
