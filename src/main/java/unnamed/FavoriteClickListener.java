/*
 * After a login check, toggles the item's favorite state: it shows the page's progress dialog and
 * then runs FavoriteTask on a new thread, which dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class FavoriteClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;

	public FavoriteClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		if (DisplayUtil.checkLogin(WeShopDetailPageView.getActivity(this.view))) {
			WeShopDetailPageView.getProgressDialog(this.view).show();
			new Thread(new FavoriteTask(this)).start();
		}
	}
}
