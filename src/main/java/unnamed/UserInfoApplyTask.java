/*
 * Applies a fetched UserInfoResult to the user info view; UserInfoLoadTask posts it to the view's
 * handler so that the view changes run on that handler's thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopUserInfoView;

final class UserInfoApplyTask implements Runnable {
	private UserInfoLoadTask task;
	
	private UserInfoResult result;
	
	UserInfoApplyTask(final UserInfoLoadTask task, final UserInfoResult apiResult) {
		this.task = task;
		this.result = apiResult;
	}
	
	@Override
    public final void run() {
		WeShopUserInfoView.setUserInfo(this.task.listener.view, this.result.userInfo);
    	// The account section is shown and bound only when the stored user data and its account
    	// are both non-null; otherwise GONE removes it from the layout.
    	if (WeShopUserInfoView.getUserData(this.task.listener.view) != null && WeShopUserInfoView.getUserData(this.task.listener.view).account != null) {
        	WeShopUserInfoView.getAccountView(this.task.listener.view).setVisibility(View.VISIBLE);
        	this.task.listener.view.bindAccount(WeShopUserInfoView.getUserData(this.task.listener.view).account, WeShopUserInfoView.getUserData(this.task.listener.view).account.nickname);
    	}
    	else {
    		WeShopUserInfoView.getAccountView(this.task.listener.view).setVisibility(View.GONE);
    	}
    }
}
