/*
 * Handles a tap on a share option. Types 1 and 2 go ahead only when MyApplication.wxApi is null or
 * reports its app installed; every other type goes ahead. Going ahead creates a loading dialog,
 * stores it on the activity, shows it and starts ShareRequestRunnable on a new thread. Otherwise a
 * fixed string is shown through ShareActivity.showMessage.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.ShareActivity;

public final class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ShareActivity activity;

	public ShareItemClickListener(ShareActivity shareactivity) {
		activity = shareactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		// share types 1 and 2 need the WeChat app to be installed
		if (((ShareItem) ShareActivity.getShareItems(activity).get(position)).type != 1
				&& ((ShareItem) ShareActivity.getShareItems(activity).get(position)).type != 2 || MyApplication.wxApi == null
				|| MyApplication.wxApi.isWXAppInstalled()) {
			ShareActivity.setProgressDialog(activity, LoadingDialog.create(activity));
			ShareActivity.getProgressDialog(activity).show();

			(new Thread(new ShareRequestRunnable(this, position))).start();
		} else {
			ShareActivity.showMessage(activity, activity,
					activity.getString(0x7f070151));
		}
	}
}
