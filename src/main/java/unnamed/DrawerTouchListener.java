/*
 * Moves the header from touches on the list, treating a negative pullDistance as a pull. During a
 * move it shifts the header by half the pull. On release it either refreshes, when the pull is
 * beyond -100, or hides the indicator, then starts SlideAnimationTask. It always returns false, so
 * the list still receives every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

/**
 * 个人中心下拉刷新的触摸监听
 */
public final class DrawerTouchListener implements View.OnTouchListener {

	private WeShopPersonalCenterView view;

	public DrawerTouchListener(WeShopPersonalCenterView centerView) {
		view = centerView;
	}

	/**
	 * 拖动时按下拉距离移动头部, 松手时刷新并让头部回弹
	 */
	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
			// This is the same -100 threshold that shows the indicator during a move, so the
			// indicator is visible exactly when releasing will refresh.
			if (WeShopPersonalCenterView.getListView(view).pullDistance < -100) {
				WeShopPersonalCenterView.refresh(view);
			} else {
				WeShopPersonalCenterView.getRefreshIndicator(view)
						.setVisibility(View.GONE);
			}
		}
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) WeShopPersonalCenterView.getHeaderView(
				view).getLayoutParams();
		
		if ((WeShopPersonalCenterView.getListView(view).pullDistance < 0)
				&& (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE)) {
			if (WeShopPersonalCenterView.getListView(view).pullDistance < -100)
				WeShopPersonalCenterView.getRefreshIndicator(view).setVisibility(View.VISIBLE);
			// Example with 150dp = 300 px: pullDistance -120 gives a top margin of -(300 - 60) =
			// -240, so 60 px of the header shows.
			localLayoutParams
					.setMargins(
							0,
							-(DisplayUtil.dipToPx(WeShopPersonalCenterView.getHostActivity(view), 150.0F)
									+ WeShopPersonalCenterView.getListView(view).pullDistance / 2),
							0, 0);
			WeShopPersonalCenterView.getHeaderView(view).setLayoutParams(localLayoutParams);
			return false;
		}
		if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
				|| (paramMotionEvent.getAction() == MotionEvent.ACTION_OUTSIDE)) {
			// revealedHeight is the header height still shown, 150dp in px minus the margin's size. The
			// slide task moves it back in steps of -10.
			int revealedHeight = DisplayUtil.dipToPx(WeShopPersonalCenterView.getHostActivity(view), 150.0F)
					- Math.abs(((LinearLayout.LayoutParams) WeShopPersonalCenterView.getHeaderView(
							view).getLayoutParams()).topMargin);
			// Continuing the example, a margin of -240 gives revealedHeight 60, which the task
			// slides back in six steps of 10.
			new SlideAnimationTask(view).execute(new Integer[] { Integer
					.valueOf(revealedHeight), Integer.valueOf(-10) });
			return false;
		}
		return false;
	}
}
