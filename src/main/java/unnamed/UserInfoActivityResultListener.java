/*
 * Reacts to the results of activities started with request code 60234, the code MessageOpenTask2
 * uses for launchMode 1.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener implements ActivityResultListener {
	
	final WeShopUserInfoView view;

	public UserInfoActivityResultListener(WeShopUserInfoView homeView) {
		this.view = homeView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			if (10099 == resultCode) {
				// Result 10099 closes the hosting activity only when the returned intent carries
				// isFromUserInfo set to true.
				if (data != null && data.getBooleanExtra("isFromUserInfo", false)) {
					WeShopUserInfoView.getActivity(this.view).finish();
				}
			}

			// Both error-code checks run for every 60234 result; 232 reloads on this thread, while
			// 200009 fetches again through UserInfoLoadTask on a new thread.
			if (WeShopUserInfoView.getErrorCode(this.view) == 232) {
				WeShopUserInfoView.reloadUserInfo(this.view);
			}
			
			if (WeShopUserInfoView.getErrorCode(this.view) == 200009) {
				new Thread(new UserInfoLoadTask(this)).start();
			}
		}
	}
}
