/*
 * Reloads the personal center after a launched screen returns. A DataLoadTask is started on a new
 * thread only for request code 60234, and only when the reload flag is set.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class ActivityResultListener2 implements ActivityResultListener {

	final WeShopPersonalCenterView view;

	public ActivityResultListener2(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if ((requestCode == 60234) && (WeShopPersonalCenterView.isReloadNeeded(view))) {
			// The flag is cleared before the thread starts, so a repeated result does not start a
			// second load.
			WeShopPersonalCenterView.setReloadNeeded(view, false);
			new Thread(new DataLoadTask(this)).start();
		}
	}
}
