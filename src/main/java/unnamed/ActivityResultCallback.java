/*
 * Result-code callback for the history view. When it receives code 4, it sets the hosting
 * activity's result to 60235, the same code ResultOkCallback sets. It ignores any other code.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

public final class ActivityResultCallback implements ResultCodeCallback {

	private WeShopMessageHistroyListView view;

	public ActivityResultCallback(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	public final void onResultCode(int resultCode) {
		if (resultCode == 4)
			WeShopMessageHistroyListView.getActivity(this.view)
					.setResult(60235);
	}
}
