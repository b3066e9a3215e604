/*
 * Runs on the list view's handler after ListReloadTask succeeds. It clears the items and entries,
 * stores the new list info and redraws the list.
 */
package unnamed;

import cn.zhui.client844777.view.CListView;

final class ListReloadResultRunnable implements Runnable {
	private ListReloadTask parent;
	private ListInfo result;
	
	ListReloadResultRunnable(ListReloadTask parent, ListInfo result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run() {
		// The view is reached through two parents, ListReloadTask and then
		// ListActivityResultListener.
		CListView.getItems(parent.parent.listView).clear();
		CListView.getEntries(parent.parent.listView).clear();
		CListView.setListInfo(parent.parent.listView, result);
		CListView.showList(parent.parent.listView);
	}
}
