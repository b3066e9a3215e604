/*
 * Handles clicks on the change-username button by starting ChangeUsernameTask on a new thread. The
 * task reads the layout, the current-password field and the new-username field through these
 * fields. The activity argument is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client844777.ChangeUsernameActivity;

final class ChangeUsernameClickListener implements View.OnClickListener
{
  final ChangeUsernameLayout layout;
  final EditText passwordField;
  final EditText newUsernameField;

  ChangeUsernameClickListener(ChangeUsernameLayout layout,
      ChangeUsernameActivity activity, EditText passwordField,
      EditText usernameField)
  {
    this.layout = layout;
    this.passwordField = passwordField;
    this.newUsernameField = usernameField;
  }

  public final void onClick(View button)
  {
    // There is no guard against repeated clicks, so each click sends its own request.
    new Thread(new ChangeUsernameTask(this)).start();
  }
}
