/*
 * Click handler for two login screens, chosen by which constructor was used. With a
 * WeShopLoginView it runs PhoneLoginRunnable on a worker thread. With a LoginLayout it reads the
 * trimmed username and password and runs LoginTask on a worker thread. LoginTask reaches the
 * activity back through the layout field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client844777.LoginActivity;
import cn.zhui.client844777.view.WeShopLoginView;

public final class LoginClickListener implements View.OnClickListener {
	final LoginLayout layout;
	final WeShopLoginView loginView;
	private EditText usernameField;
	private EditText passwordField;

	LoginClickListener(LoginLayout layout, LoginActivity activity, EditText usernameField, EditText passwordField) {
		this.layout = layout;
		// Exactly one of layout and loginView is non-null. onClick picks its path by testing
		// loginView.
		this.loginView = null;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}

	public LoginClickListener(WeShopLoginView view) {
		this.layout = null;
		// The two EditText fields stay null in this mode. They are never read, because onClick
		// returns before reaching them.
		this.loginView = view;
	}

	public final void onClick(View button) {
		if (this.loginView != null) {
			// Hides the soft keyboard, then logs in on a worker thread, since the request is network
			// I/O.
			WeShopLoginView.getInputManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(this.loginView).getWindowToken(), 0);
			new Thread(new PhoneLoginRunnable(this)).start();
			return;
		}
		// Input is trimmed, so whitespace-only entries count as empty.
		String username = this.usernameField.getText().toString().trim();
		String password = this.passwordField.getText().toString().trim();
		// If either value is empty, nothing happens and no message is shown.
		if (username != null && password != null && !username.equals("") && !password.equals("")) {
			new Thread(new LoginTask(this, username, password)).start();
		}
	}
}
