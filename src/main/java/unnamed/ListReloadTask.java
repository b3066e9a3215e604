/*
 * Background job that calls ApiClient.reloadList and, only when the result reports success, posts
 * the new data to the list view's handler.
 */
package unnamed;

import cn.zhui.client844777.view.CListView;

final class ListReloadTask implements Runnable {
	final ListActivityResultListener parent;
	
	ListReloadTask(ListActivityResultListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		try {
		    ListInfo list = ApiClient.reloadList(CListView.getActivity(this.parent.listView));
			// A failed result is dropped, and an exception is only printed, so in both cases the
			// emptied list stays as it is.
			if (list.result.success) {
				this.parent.listView.handler.post(new ListReloadResultRunnable(this,list));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
