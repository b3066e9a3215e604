/*
 * Resets the shop home screen on each touch: closes the activity's popups and the popup menu. When
 * the search box text trims to empty, it also shrinks the box, makes it unfocusable, clears the
 * editing flag and hides the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client844777.view.WeShopShopHomeView;

public final class ShopHomeTouchResetListener implements
		View.OnTouchListener {
	private WeShopShopHomeView view;

	public ShopHomeTouchResetListener(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		WeShopShopHomeView.getActivity(this.view).dismissPopups();
		WeShopShopHomeView.getPopupMenu(this.view).hide();
		// Example: " " trims to "" and triggers the collapse, while any visible character leaves
		// the box expanded.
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
		// False lets the touched view handle the event normally.
		return false;
	}
}
