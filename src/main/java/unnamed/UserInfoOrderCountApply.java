/*
 * Runs on the view's handler once UserInfoOrderCountTask succeeds, hiding the order loading view
 * and setting one count badge for each order state in the result.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

final class UserInfoOrderCountApply implements Runnable {
	private UserInfoOrderCountTask task;

	private OrderCountResult result;

	UserInfoOrderCountApply(final UserInfoOrderCountTask task, final OrderCountResult orderCountResult) {
		this.task = task;
		this.result = orderCountResult;
	}

	@Override
	public final void run() {
		// The loading view is hidden first and in every case, so it goes away even when every
		// badge ends up hidden.
		WeShopUserInfoView.getOrderLoadingView(this.task.view).setVisibility(View.GONE);
		
		// Every badge follows the same rule. A count above zero shows the badge with the number as
		// text, so a waitPayCount of 3 shows "3". A count of zero or below hides the badge with
		// GONE, so it takes no space.
		if (this.result.waitPayCount > 0) {
			WeShopUserInfoView.getWaitPayBadge(this.task.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getWaitPayBadge(this.task.view).setText("" + this.result.waitPayCount);
		} else {
			WeShopUserInfoView.getWaitPayBadge(this.task.view).setVisibility(View.GONE);
		}
		
		if (this.result.waitShipCount > 0) {
			WeShopUserInfoView.getWaitShipBadge(this.task.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getWaitShipBadge(this.task.view).setText("" + this.result.waitShipCount);
		} else {
			WeShopUserInfoView.getWaitShipBadge(this.task.view).setVisibility(View.GONE);
		}
		
		if (this.result.waitReceiveCount > 0) {
			WeShopUserInfoView.getWaitReceiveBadge(this.task.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getWaitReceiveBadge(this.task.view).setText("" + this.result.waitReceiveCount);
		} else {
			WeShopUserInfoView.getWaitReceiveBadge(this.task.view).setVisibility(View.GONE);
		}
		
		if (this.result.waitCommentCount > 0) {
			WeShopUserInfoView.getWaitCommentBadge(this.task.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getWaitCommentBadge(this.task.view).setText("" + this.result.waitCommentCount);
		} else {
			WeShopUserInfoView.getWaitCommentBadge(this.task.view).setVisibility(View.GONE);
		}

		if (this.result.refundCount > 0) {
			WeShopUserInfoView.getRefundBadge(this.task.view).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getRefundBadge(this.task.view).setText("" + this.result.refundCount);
		} else {
			WeShopUserInfoView.getRefundBadge(this.task.view).setVisibility(View.GONE);
		}
	}
}
