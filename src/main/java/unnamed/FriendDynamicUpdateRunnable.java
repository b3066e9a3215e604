/*
 * Runnable whose only work is to update the friend-dynamics view's footer when it runs.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopFriendDynamicView;

public final class FriendDynamicUpdateRunnable implements Runnable{

	private WeShopFriendDynamicView view;
	
	public FriendDynamicUpdateRunnable(WeShopFriendDynamicView view){
		
		this.view = view;
	}
	
	@Override
	public final void run() {

		WeShopFriendDynamicView.updateFooter(view);
	}	
}
