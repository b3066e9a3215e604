/*
 * Reloads the last-message list from page 1 when a returned activity reports result code 60235,
 * the code the history view sets. It clears the list, refreshes the adapter, resets the page and
 * starts the load task on a new thread. It ignores the request code.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopMessageLastListView;

public final class LastListResultListener implements ActivityResultListener {

	private WeShopMessageLastListView view;

	public LastListResultListener(WeShopMessageLastListView view) {
		this.view = view;
	}

	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		if (resultCode == 60235) {
			WeShopMessageLastListView.getMessageList(this.view).clear();

			WeShopMessageLastListView.getAdapter(this.view)
					.notifyDataSetChanged();

			WeShopMessageLastListView.setPage(this.view, 1);
			new Thread(WeShopMessageLastListView.getLoadTask(this.view))
					.start();
		}

	}

}
