/*
 * Tracks the drawer's show animation. On start it flags the panel as animating and schedules
 * PanelDelayedShowRunnable on the home content view after 400 ms. On end it sets collapsed and
 * clears the flag.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client844777.view.WeShopShopHomeView;

final class PanelAnimationListener implements Animation.AnimationListener
{
	final CategoryDrawerView panel;
	PanelAnimationListener(CategoryDrawerView panel)
	{
		this.panel = panel;
	}
	@Override
	public void onAnimationStart(Animation anim)
	{
		panel.animating = true;
		WeShopShopHomeView.getContentView(panel.homeView).postDelayed(new PanelDelayedShowRunnable(this), 400L);
	}
	@Override
	public void onAnimationEnd(Animation anim)
	{
		panel.collapsed = true;
		panel.animating = false;
	}
	@Override
	public void onAnimationRepeat(Animation anim) {
	}
}
