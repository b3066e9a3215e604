/*
 * Reads the "url" string extra from the activity's launching intent and passes it to
 * PhoneGap.openUrl; a missing extra passes null.
 */
package unnamed;

import cn.zhui.client844777.PhoneGap;

final class LoadUrlFromIntentRunnable implements Runnable {
	private PhoneGapInitializer wrapper;

	LoadUrlFromIntentRunnable(PhoneGapInitializer initializer) {
		wrapper = initializer;
	}

	public final void run() {
		String url = wrapper.activity.getIntent().getStringExtra("url");
		PhoneGap.openUrl(wrapper.activity, url);
	}
}
