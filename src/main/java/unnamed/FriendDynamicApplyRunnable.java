/*
 * Runs on the view's handler after a refresh to replace the friend-dynamics list with page one's
 * items, rebind the adapter and update the footer.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopFriendDynamicView;

final class FriendDynamicApplyRunnable implements Runnable {

	private FriendDynamicRefreshRunnable task;
	private PageResponse result;
	
	FriendDynamicApplyRunnable(FriendDynamicRefreshRunnable task, PageResponse result){
		
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {
		
		// Sets page 1 whatever paging.page the server returned.
		WeShopFriendDynamicView.setCurrentPage(this.task.view, 1);
		
		// The old list is emptied before the view is given the new one, and the adapter keeps
		// pointing at the old list until it is rebound two lines down.
		WeShopFriendDynamicView.getItems(this.task.view).clear();
		WeShopFriendDynamicView.setItems(this.task.view, this.result.items);
		WeShopFriendDynamicView.getAdapter(this.task.view).items = WeShopFriendDynamicView.getItems(this.task.view);
		WeShopFriendDynamicView.getAdapter(this.task.view).notifyDataSetChanged();
		WeShopFriendDynamicView.updateFooter(this.task.view);
	}
}
