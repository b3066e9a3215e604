/*
 * When the Timer fires, flips the soft keyboard through the activity's InputMethodManager. The
 * toggle hides the keyboard if it is up and shows it if not, so the outcome depends on its state
 * at that moment.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client844777.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShopHomeKeyboardTimerTask extends TimerTask {
	private WeShopShopHomeView view;

	public ShopHomeKeyboardTimerTask(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) WeShopShopHomeView
				.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
