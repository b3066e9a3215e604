/*
 * Animation listener for closing the menu: it marks the bar as animating when the animation
 * starts, and at its end marks it collapsed and no longer animating. Repeats are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client844777.view.BaseMenuBar;

public final class MenuBarCloseAnimationListener
implements Animation.AnimationListener
{
  private BaseMenuBar menuBar;

  public MenuBarCloseAnimationListener(BaseMenuBar paramBaseMenuBar)
  {
    this.menuBar = paramBaseMenuBar;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    BaseMenuBar.setExpanded(this.menuBar, false);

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
