/*
 * Reloads page 1 of the friend dynamics, 20 items, for the view's user, stores the returned paging
 * in the view and sets the footer's finished flag. It then posts FriendDynamicApplyRunnable
 * through the view's handler with a 2000 ms delay to replace the list. Unlike loading more, no
 * entries are filtered out, and on a failed status or an exception nothing is posted.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopFriendDynamicView;

public final class FriendDynamicRefreshRunnable implements Runnable{

	final WeShopFriendDynamicView view;
	
	public FriendDynamicRefreshRunnable(WeShopFriendDynamicView view){
		
		this.view = view;
	}
	
	@Override
	public final void run() {

		try{
			PageResponse result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getUserId(this.view), 1, 20);
			
			if(result.status.success){
				WeShopFriendDynamicView.setCurrentPage(this.view, result.paging.page);
				WeShopFriendDynamicView.setTotalPages(this.view, result.paging.pageCount);
				if (WeShopFriendDynamicView.getCurrentPage(this.view) == WeShopFriendDynamicView.getTotalPages(this.view))
					WeShopFriendDynamicView.getFooter(this.view).finished = true;
				else
					WeShopFriendDynamicView.getFooter(this.view).finished = false;
				
				WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicApplyRunnable(this, result),2000);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
