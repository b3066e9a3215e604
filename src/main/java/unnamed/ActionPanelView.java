/*
 * Panel view that inflates a fixed layout into itself and looks up a header area, a body area, an
 * image and a button, exposing them as public fields for the caller to populate.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client844777.view.ActionView;

public final class ActionPanelView extends LinearLayout
{
  public ImageView imageView;
  public Button actionButton;
  public RelativeLayout headerLayout;
  public RelativeLayout bodyLayout;

  public ActionPanelView(ActionView paramActionView, Context paramContext)
  {
    super(paramContext);

    inflate(paramContext, 2130903043, this);

    // The lookups must come after inflate, since the children exist only once the layout is
    // attached.
    this.headerLayout = ((RelativeLayout)findViewById(2131361810));
    this.bodyLayout = ((RelativeLayout)findViewById(2131361813));
    this.imageView = ((ImageView)findViewById(2131361808));
    this.actionButton = ((Button)findViewById(2131361809));
  }
}
