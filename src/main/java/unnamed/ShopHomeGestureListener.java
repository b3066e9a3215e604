/*
 * Reacts to a touch event reported through TouchEventListener2 by closing the activity's popups.
 * When the search box holds only whitespace, it also collapses the box, clears the editing flag
 * and hides the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client844777.view.WeShopShopHomeView;

public final class ShopHomeGestureListener implements
		TouchEventListener2 {
	private WeShopShopHomeView view;

	public ShopHomeGestureListener(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final void onTouchEvent(MotionEvent event) {
		WeShopShopHomeView.getActivity(this.view).dismissPopups();
		// The text is trimmed first. Example: "  " counts as empty and is collapsed, while " a" is
		// left expanded with its focus and keyboard unchanged.
		if ("".equals(WeShopShopHomeView.getSearchBox(this.view).getText()
				.toString().trim())) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView
					.getSearchBox(this.view).getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			WeShopShopHomeView.getSearchBox(this.view).setLayoutParams(
					layoutParams);
			WeShopShopHomeView.getSearchBox(this.view).setFocusable(false);
			WeShopShopHomeView.setEditing(this.view, false);
			InputMethodManager imm = (InputMethodManager) WeShopShopHomeView
					.getActivity(this.view).getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// The search box's window token, since getCurrentFocus returns null when no view has focus.
			imm.hideSoftInputFromWindow(WeShopShopHomeView.getSearchBox(this.view)
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
