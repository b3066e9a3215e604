/*
 * Runs on the view's handler to add a loaded page to the friend-dynamics list, point the adapter
 * at the longer list, refresh it and update the footer.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopFriendDynamicView;

final class FriendDynamicAppendRunnable implements Runnable{

	private FriendDynamicLoadMoreRunnable task;
	private PageResponse result;
	
	FriendDynamicAppendRunnable(FriendDynamicLoadMoreRunnable task, PageResponse result){
		
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {

		// An empty page adds nothing but still refreshes the adapter and footer, so the footer
		// shows the finished flag the loader set.
		if(this.result.items.size() > 0){
			WeShopFriendDynamicView.getItems(this.task.view).addAll(this.result.items);
		}
		
		WeShopFriendDynamicView.getAdapter(this.task.view).items = WeShopFriendDynamicView.getItems(this.task.view);
		WeShopFriendDynamicView.getAdapter(this.task.view).notifyDataSetChanged();
		
		WeShopFriendDynamicView.updateFooter(this.task.view);
	}
}
