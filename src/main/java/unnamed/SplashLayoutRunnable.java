package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client844777.PhoneGap;

final class SplashLayoutRunnable implements Runnable {
	final PhoneGapInitializer wrapper;

	SplashLayoutRunnable(PhoneGapInitializer wrapperinstance) {
		wrapper = wrapperinstance;
	}

	public final void run() {
		wrapper.activity.setContentView(PhoneGap.getRootLayout(wrapper.activity));
		PhoneGap.setSplashLayout(wrapper.activity, new LinearLayout(wrapper.activity));

		PhoneGap.getSizedLayout(wrapper.activity).setLayoutParams(
				new android.view.ViewGroup.LayoutParams(-1, -1));
		PhoneGap.getCenteredLayout(wrapper.activity).setGravity(17);
		PhoneGap.getVerticalLayout(wrapper.activity).setOrientation(1);

		PhoneGap.getColoredLayout(wrapper.activity).setBackgroundColor(wrapper.activity.splashConfig.backgroundColor);

		// a touch on the splash skips it when the configuration allows it
		if (wrapper.activity.splashConfig.touchSkip)
			PhoneGap.getTouchLayout(wrapper.activity).setOnTouchListener(
					new SplashTouchListener(this));
		switch (wrapper.activity.splashConfig.imageMode) {
		default:
			break;

		case 0:
		case 1:
			PhoneGap.setSplashImage(wrapper.activity, new ImageView(wrapper.activity));

			PhoneGap.getSizedImage(wrapper.activity).setLayoutParams(
					new android.view.ViewGroup.LayoutParams(-2, -2));

			PhoneGap.getImageParent(wrapper.activity).addView(PhoneGap.getAddedImage(wrapper.activity));

			PhoneGap.getLayoutParent(wrapper.activity).addView(PhoneGap.getAddedLayout(wrapper.activity));

			(new ImageLoadTask(wrapper.activity, wrapper.activity, PhoneGap.getLoadingImage(wrapper.activity),
					wrapper.activity.splashConfig.actionItems)).execute(new String[] { wrapper.activity.splashConfig.imageUrl });
			break;
		}
	}
}
