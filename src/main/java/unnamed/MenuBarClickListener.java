/*
 * Click handler whose only job is to call toggle on the menu bar given at construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.BaseMenuBar;

public final class MenuBarClickListener
implements View.OnClickListener
{
  private BaseMenuBar menuBar;

  public MenuBarClickListener(BaseMenuBar paramBaseMenuBar)
  {
    this.menuBar = paramBaseMenuBar;
  }

  public final void onClick(View paramView)
  {
    this.menuBar.toggle();
  }
}
