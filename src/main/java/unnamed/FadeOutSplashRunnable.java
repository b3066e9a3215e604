/*
 * Fades the splash layout from full to zero opacity over 1000 ms, sets it to GONE right after the
 * animation starts, and counts down the splash latch so code waiting on the splash can go on.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client844777.PhoneGap;

public final class FadeOutSplashRunnable implements Runnable {
	private PhoneGap activity;

	public FadeOutSplashRunnable(PhoneGap phonegap) {
		activity = phonegap;
	}

	public final void run() {
		AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
		alphaanimation.setDuration(1000L);

		PhoneGap.getSplashLayout(activity).startAnimation(alphaanimation);

		PhoneGap.getSplashLayout(activity).setVisibility(View.GONE);

		PhoneGap.getSplashLatch().countDown();
	}
}
