/*
 * Applies a successful cancelFollow response to the view. It marks the user as not followed,
 * lowers the fans count by one and resets the follow button text. It copies followState only when
 * the response has one.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

final class ReplyUpdateTask implements Runnable {
	private ReplyLoadTask outer;
	private PersonalCenterResponse result;

	ReplyUpdateTask(ReplyLoadTask task, PersonalCenterResponse response) {
		this.outer = task;
		this.result = response;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getUserInfo(outer.view).followed = false;
		// The pre-decrement both stores and shows the new count: a count of 10 becomes 9 in
		// userInfo, and the label ends in " 9".
		WeShopPersonalCenterView.getFansCountView(outer.view).setText(
				WeShopPersonalCenterView.getHostActivity(outer.view).getResources().getString(2131165585)
						+ " "
						+ (--WeShopPersonalCenterView.getUserInfo(outer.view).fansCount));
		WeShopPersonalCenterView.getFollowButton(outer.view).setText(
				WeShopPersonalCenterView.getHostActivity(outer.view).getResources().getString(
						2131165581)
						+ "TA");
		if (result.followState != null) {
			WeShopPersonalCenterView.getUserInfo(outer.view).followState = result.followState;
		}
	}
}
