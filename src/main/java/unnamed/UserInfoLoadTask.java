/*
 * Fetches user info on whatever thread runs it and, on success, posts UserInfoApplyTask to the
 * view's handler; a failed status changes nothing, and exceptions are only printed.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client844777.view.WeShopUserInfoView;

final class UserInfoLoadTask implements Runnable {
	final UserInfoActivityResultListener listener;
	
	UserInfoLoadTask(UserInfoActivityResultListener listener) {
		this.listener = listener;
	}
	
	@Override
    public final void run() {
		try {
			UserInfoResult userInfoResult = ApiClient.getUserInfo((Context) WeShopUserInfoView.getActivity(this.listener.view));
			
			if (userInfoResult.status.success) {
				WeShopUserInfoView.getHandler(this.listener.view).post(new UserInfoApplyTask(this, userInfoResult));
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
