/*
 * Fetches the next page of friend dynamics, 20 per page, for the view's user and current page, and
 * stores the server's paging in the view. It drops type-4 entries whose detail has no action, then
 * posts the items to be appended two seconds later. A failed status or a thrown exception leaves
 * the list unchanged.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadMoreRunnable implements Runnable{

	final WeShopFriendDynamicView view;
	
	public FriendDynamicLoadMoreRunnable(WeShopFriendDynamicView view){
		
		this.view = view;
	}
	
	@Override
	public final void run() {

		try{
			PageResponse result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getUserId(this.view),
						WeShopFriendDynamicView.getCurrentPage(this.view), 20);
			
			if(result.status.success){
				WeShopFriendDynamicView.setCurrentPage(this.view, result.paging.page);
				WeShopFriendDynamicView.setTotalPages(this.view, result.paging.pageCount);
				// The footer counts as finished once the current page equals the page count, for
				// example page 3 of 3.
				if (WeShopFriendDynamicView.getCurrentPage(this.view) == WeShopFriendDynamicView.getTotalPages(this.view))
					WeShopFriendDynamicView.getFooter(this.view).finished = true;
				else
					WeShopFriendDynamicView.getFooter(this.view).finished = false;

				for (int i = 0; i < result.items.size(); i++){
					if (result.items.get(i).type == 4){
						if (result.items.get(i).detail.action == null){
							// Stepping i back after a removal stops the next element from being
							// skipped: removing index 0 from [X, Y] moves Y to index 0, and i
							// returns to 0.
							result.items.remove(i);
							i--;
						}
					}
				}
				WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicAppendRunnable(this, result),2000);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
