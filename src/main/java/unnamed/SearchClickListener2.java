/*
 * After a login check, shows the progress dialog and posts the typed comment on a new thread
 * through SearchTask, which dismisses the dialog when done.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class SearchClickListener2 implements View.OnClickListener {
	final WeShopDetailPageView view;

	public SearchClickListener2(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		if (DisplayUtil.checkLogin((Context) WeShopDetailPageView.getActivity(this.view))) {
			WeShopDetailPageView.getProgressDialog(this.view).show();
			new Thread(new SearchTask(this)).start();
		}
	}
}
