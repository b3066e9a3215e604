/*
 * Row view that inflates a fixed layout into itself and exposes the icon, button, text input and
 * label it contains as public fields, so the caller fills them in after construction.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.view.ActionView;

public final class ActionInputView extends LinearLayout
{
  public ImageView icon;
  public Button button;
  public EditText input;
  public TextView label;

  public ActionInputView(ActionView paramActionView, Context paramContext)
  {
    super(paramContext);

    // Passing this as the root attaches the inflated children directly to this layout.
    inflate(paramContext, 2130903042, this);

    this.icon = ((ImageView)findViewById(2131361803));
    this.button = ((Button)findViewById(2131361804));
    this.input = ((EditText)findViewById(2131361805));
    this.label = ((TextView)findViewById(2131361806));
  }
}
