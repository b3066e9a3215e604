/*
 * Handles results from activities started with request code 60234, the code ModuleLoadTask uses
 * for mode 1. For action id 261 it empties the list adapter, then reloads the list on a background
 * thread through ListReloadTask.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.CListView;

public final class ListActivityResultListener implements ActivityResultListener {
	final CListView listView;
	private ActionItem actionItem;
	
	public ListActivityResultListener(CListView listView, ActionItem actionItem) {
		this.listView = listView;
		this.actionItem = actionItem;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Results for other request codes or other action ids are ignored.
		 if (requestCode == 60234) {
	         if (this.actionItem.actionId == 261) {
	              // Clearing and notifying at once removes the old rows while the reload runs.
	              CListView.getListAdapter(this.listView).items.clear(); 
	              CListView.getListAdapter(this.listView).notifyDataSetChanged();
	              new Thread(new ListReloadTask(this)).start();
	         }
		 }
	}	
}
