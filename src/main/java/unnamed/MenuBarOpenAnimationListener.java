/*
 * Animation listener for opening the menu: it marks the bar as animating when the animation
 * starts, and at its end marks it expanded and no longer animating. Repeats are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client844777.view.BaseMenuBar;

public final class MenuBarOpenAnimationListener
implements Animation.AnimationListener
{
  private BaseMenuBar menuBar;

  public MenuBarOpenAnimationListener(BaseMenuBar paramBaseMenuBar)
  {
    this.menuBar = paramBaseMenuBar;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    BaseMenuBar.setExpanded(this.menuBar, true);

    BaseMenuBar.setAnimating(this.menuBar, false);
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
    BaseMenuBar.setAnimating(this.menuBar, true);
  }
}
