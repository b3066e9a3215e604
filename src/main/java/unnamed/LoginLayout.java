/*
 * Builds the account-login screen. It inflates the layout into itself, gives the username and
 * password fields to a LoginClickListener on the login button, and sets the title. LoginTask later
 * reaches this activity through the activity field to post results, save preferences and finish.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.LoginActivity;
import cn.zhui.client844777.R;

public final class LoginLayout extends RelativeLayout {
	
	final LoginActivity activity;
	
	public LoginLayout(LoginActivity activity, Context context) {
		super(context);
		
		this.activity = activity;
		// Inflation has to run before the findViewById lookups, since they search only this view's
		// children.
		inflate(context, R.layout.login_layout, this);
		EditText usernameField = (EditText) findViewById(R.id.username_field);
		EditText passwordField = (EditText) findViewById(R.id.password_field);
		TextView loginButton = (TextView) findViewById(R.id.login_button);
		loginButton.setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));
		activity.updateTitle(this.getResources().getString(R.string.text_login), null);
	}
}
