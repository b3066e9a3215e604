/*
 * Builds the splash screen. It sets the root layout as the content view, then creates a
 * full-screen, centered, vertical splash layout in the configured background color. For image
 * modes 0 and 1 it adds an image view, attaches the splash to the root and starts ImageLoadTask
 * with the configured image URL and action items. For any other mode the splash is never added to
 * the root.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client844777.PhoneGap;

final class SplashLayoutRunnable implements Runnable {
	final PhoneGapInitializer wrapper;

	SplashLayoutRunnable(PhoneGapInitializer wrapper) {
		this.wrapper = wrapper;
	}

	public final void run() {
		wrapper.activity.setContentView(PhoneGap.getRootLayout(wrapper.activity));
		PhoneGap.setSplashLayout(wrapper.activity, new LinearLayout(wrapper.activity));

		PhoneGap.getSplashLayout(wrapper.activity).setLayoutParams(
				new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		PhoneGap.getSplashLayout(wrapper.activity).setGravity(Gravity.CENTER);
		PhoneGap.getSplashLayout(wrapper.activity).setOrientation(LinearLayout.VERTICAL);

		PhoneGap.getSplashLayout(wrapper.activity).setBackgroundColor(wrapper.activity.splashConfig.backgroundColor);

		// a touch on the splash skips it when the configuration allows it
		if (wrapper.activity.splashConfig.touchSkip)
			PhoneGap.getSplashLayout(wrapper.activity).setOnTouchListener(
					new SplashTouchListener(this));
		// Both modes load the image, but only mode 0 later makes it clickable, in
		// ImageLoadTask.onPostExecute.
		switch (wrapper.activity.splashConfig.imageMode) {
		default:
			break;

		case 0:
		case 1:
			PhoneGap.setSplashImage(wrapper.activity, new ImageView(wrapper.activity));

			PhoneGap.getSplashImage(wrapper.activity).setLayoutParams(
					new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			PhoneGap.getSplashLayout(wrapper.activity).addView(PhoneGap.getSplashImage(wrapper.activity));

			PhoneGap.getRootLayout(wrapper.activity).addView(PhoneGap.getSplashLayout(wrapper.activity));

			(new ImageLoadTask(wrapper.activity, wrapper.activity, PhoneGap.getSplashImage(wrapper.activity),
					wrapper.activity.splashConfig.actionItems)).execute(new String[] { wrapper.activity.splashConfig.imageUrl });
			break;
		}
	}
}
