/*
 * Refresh hook for the list view: it updates the activity title from the list's current list info.
 */
package unnamed;

import cn.zhui.client844777.view.CListView;

public final class ListRefreshCallback implements RefreshCallback {
	private CListView listView;
	
	public ListRefreshCallback(CListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onRefresh() {
		CListView.getActivity(this.listView).updateTitle(CListView.getListInfo(this.listView));
	}
}
