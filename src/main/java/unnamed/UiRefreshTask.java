/*
 * Runs through the view's handler after DataLoadTask stores fresh userInfo, and redraws the follow
 * state and fans count from it. outer.outer.view is the view of the ActivityResultListener2 that
 * started the load.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

final class UiRefreshTask implements Runnable {
	private DataLoadTask outer;

	UiRefreshTask(DataLoadTask task) {
		this.outer = task;
	}

	@Override
	public final void run() {
		// A followed user gets the followed label and the icon animation. Otherwise the button
		// shows the follow label with "TA" appended.
		if (WeShopPersonalCenterView.getUserInfo(outer.outer.view).followed) {
			WeShopPersonalCenterView.getFollowButton(outer.outer.view).setText(
					WeShopPersonalCenterView.getHostActivity(outer.outer.view).getResources().getString(2131165587));
			WeShopPersonalCenterView.getFollowIcon(outer.outer.view).startAnimation(
					WeShopPersonalCenterView.getFollowAnimation(outer.outer.view));
		} else {
			WeShopPersonalCenterView.getFollowButton(outer.outer.view).setText(
					WeShopPersonalCenterView.getHostActivity(outer.outer.view).getResources().getString(2131165581) + "TA");
		}
		
		
		WeShopPersonalCenterView.getFansCountView(outer.outer.view).setText(
				WeShopPersonalCenterView.getHostActivity(outer.outer.view).getResources().getString(2131165585) + " " + WeShopPersonalCenterView.getUserInfo(outer.outer.view).fansCount);
	}
}
