/*
 * Click handler for the load-more row. It shows one of the row's child views, moves to the next
 * page, marks loading, and starts the history load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

final class RetryClickListener implements View.OnClickListener {

	private MessageAdapter adapter;

	RetryClickListener(MessageAdapter messageAdapter) {
		this.adapter = messageAdapter;
	}

	public final void onClick(View view) {
		view.findViewById(2131361858).setVisibility(View.VISIBLE);

		WeShopMessageHistroyListView.nextPage(adapter.listView);
		WeShopMessageHistroyListView.setLoading(adapter.listView, true);
		new Thread(WeShopMessageHistroyListView.getLoadTask(this.adapter.listView)).start();
	}

}
