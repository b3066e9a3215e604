/*
 * Touch handler for the splash. It removes the pending hide runnable, hides the splash at once and
 * counts down the splash latch. It returns true so the touch is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.PhoneGap;

final class SplashTouchListener implements android.view.View.OnTouchListener {
	private SplashLayoutRunnable parent;

	SplashTouchListener(SplashLayoutRunnable runnable) {
		parent = runnable;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		parent.wrapper.activity.handler.removeCallbacks(PhoneGap.getHideRunnable(parent.wrapper.activity));

		PhoneGap.getSplashLayout(parent.wrapper.activity).setVisibility(View.GONE);

		PhoneGap.getSplashLatch().countDown();
		return true;
	}
}
