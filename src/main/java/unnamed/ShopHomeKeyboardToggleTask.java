/*
 * Toggles the soft keyboard from a TimerTask. HIDE_NOT_ALWAYS keeps a keyboard the user opened
 * explicitly on screen, and the toggle shows a hidden one. It runs on the Timer's thread, not the
 * UI thread.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client844777.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShopHomeKeyboardToggleTask extends TimerTask {
	private WeShopShopHomeView view;

	public ShopHomeKeyboardToggleTask(WeShopShopHomeView view) {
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
