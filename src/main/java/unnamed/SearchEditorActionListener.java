/*
 * Runs a shop search when the keyboard's search action fires in the search box. It marks the
 * search as started, hides the keyboard and resets paging to page 0. It then passes the category
 * and the box's text to the view's search, and afterwards empties and collapses the box.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.view.WeShopShopHomeView;

public final class SearchEditorActionListener implements
		TextView.OnEditorActionListener {
	private WeShopShopHomeView view;

	public SearchEditorActionListener(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other editor actions fall through untouched.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			WeShopShopHomeView.setSearchStarted(this.view, true);
			WeShopShopHomeView.setEditing(this.view, false);

			InputMethodManager imm = (InputMethodManager) WeShopShopHomeView
					.getActivity(this.view).getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view)
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

			// Page 0 makes this search start from the first page instead of continuing the current
			// paging.
			WeShopShopHomeView.setCurrentPage(this.view, 0);

			// Keywords are read from the box before it is cleared further down.
			if (!(WeShopShopHomeView.getSearchBox(this.view).getText().equals(""))) {
				WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchBox(
						this.view).getText().toString());
			} else {
				WeShopShopHomeView.setKeywords(this.view, "");
			}

			this.view.search(WeShopShopHomeView.getCategoryId(this.view), "",
					WeShopShopHomeView.getKeywords(this.view));

			WeShopShopHomeView.setKeywords(this.view, "");

			// The box shrinks to wrap its now empty text and stops being focusable. This is the
			// same collapsed state that the touch listeners restore.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopShopHomeView
					.getSearchBox(this.view).getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			WeShopShopHomeView.getSearchBox(this.view).setText("");
			WeShopShopHomeView.getSearchBox(this.view).setLayoutParams(layoutParams);

			WeShopShopHomeView.getSearchBox(this.view).setFocusable(false);
		}
		// Returning false even for the search action leaves the editor's default handling in
		// place.
		return false;
	}
}
