/*
 * Update hook that reloads the list view, passing the view's own activity to CListView.reload.
 */
package unnamed;

import cn.zhui.client844777.view.CListView;

public final class ListUpdateCallback implements UpdateCallback {
	private CListView listView;
	
	public ListUpdateCallback(CListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onUpdate() {
		 CListView.reload(this.listView, CListView.getActivity(this.listView));
	}
}
