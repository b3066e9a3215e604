/*
 * Custom view that inflates a fixed layout into itself and exposes its check box as a public field
 * for callers to read.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client844777.view.ActionView;

public final class ActionCheckView extends LinearLayout
{
  public CheckBox checkBox;

  public ActionCheckView(ActionView paramActionView, Context paramContext) {
    super(paramContext);
    inflate(paramContext, 2130903041, this);

    this.checkBox = ((CheckBox)findViewById(2131361801));
  }
}
