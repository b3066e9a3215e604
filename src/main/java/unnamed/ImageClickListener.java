/*
 * Click handler for the splash image. It acts only when the load task holds at least one action
 * item: it launches the first item, removes the pending hide runnable, hides the splash at once
 * and counts down the splash latch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.PhoneGap;

final class ImageClickListener implements android.view.View.OnClickListener {
	private ImageLoadTask task;

	ImageClickListener(ImageLoadTask imageloadtask) {
		task = imageloadtask;
	}

	public final void onClick(View view) {
		if (task.items.size() > 0) {
			ActionLauncher.launch(task.activity, (ActionItem) task.items.get(0),
					null);

			task.activity.handler.removeCallbacks(PhoneGap.getHideRunnable(task.activity));
			PhoneGap.getSplashLayout(task.activity).setVisibility(View.GONE);
			PhoneGap.getSplashLatch().countDown();
		}
	}
}
