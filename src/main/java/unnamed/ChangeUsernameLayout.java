/*
 * Builds the change-username screen. It inflates the layout into itself, hands the password and
 * username fields to a click listener on the button, and sets the activity title. The activity
 * field is the path the task later uses to reach the handler, the preferences and finish().
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.ChangeUsernameActivity;
import cn.zhui.client844777.R;

public final class ChangeUsernameLayout extends RelativeLayout
{

  final ChangeUsernameActivity activity;

  public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    // Inflation has to precede the findViewById lookups, because they search the children it adds.
    inflate(context, R.layout.change_username_layout, this);
    EditText pwdText = (EditText) findViewById(R.id.current_password_field);
    EditText userText = (EditText) findViewById(R.id.new_username_field);
    TextView button = (TextView) findViewById(R.id.change_username_button);
    button.setOnClickListener(new ChangeUsernameClickListener(this, activity,
        pwdText, userText));
    activity.updateTitle(this.getResources().getString(
        R.string.text_change_username), null);
  }
}
