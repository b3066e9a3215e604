/*
 * Schedules the activity's hide runnable on its handler, delayed by the splash configuration's
 * display time, so the splash closes when that time ends.
 */
package unnamed;

import cn.zhui.client844777.PhoneGap;

final class DelayedHideRunnable implements Runnable {
	private PhoneGapInitializer wrapper;

	DelayedHideRunnable(PhoneGapInitializer initializer) {
		wrapper = initializer;
	}

	public final void run() {
		wrapper.activity.handler.postDelayed(PhoneGap.getHideRunnable(wrapper.activity),
				wrapper.activity.splashConfig.displayTime);
	}
}
