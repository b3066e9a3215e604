/*
 * Share request that runs on the background thread started by ShareItemClickListener, guarded by
 * the activity's sharing flag. It sends the share action, title, image URL, description and the
 * chosen item's type to the server and stores the reply on the activity as ActionData. On success
 * it opens BaseActivity with action id 3 and the share details, dismisses the dialog and finishes.
 * On failure or exception it clears the flag and posts a message runnable.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.ShareActivity;

import java.net.URLEncoder;

final class ShareRequestRunnable implements Runnable {
	final ShareItemClickListener listener;
	private int position;

	ShareRequestRunnable(ShareItemClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	public final void run() {
		try {
			// A tap made while a request is running finds the flag already set, and this run
			// returns without doing anything.
			if (!ShareActivity.isSharing(listener.activity)) {
				ShareActivity.setSharing(listener.activity, true);
				Context basecontext = listener.activity.getBaseContext();
				String shareAction = ShareActivity.getShareAction(listener.activity).toQueryValue();
				String title = ShareActivity.getShareTitle(listener.activity);
				int shareType = ((ShareItem) ShareActivity.getShareItems(listener.activity).get(position)).type;
				String imageUrl = ShareActivity.getShareImageUrl(listener.activity);
				String description = ShareActivity.getShareDescription(listener.activity);
				// The text values are URL-encoded; sharetype goes in as a plain int, and the
				// common parameters are appended last as they are.
				String url = (new StringBuilder(String.valueOf(AppConfig.getServerUrl(
						basecontext, "")))).append("/content/share2aiidnew.")
						.append(AppConfig.pageSuffix).append(
								"?ActionItem=").append(
								URLEncoder.encode(shareAction)).append("&title=").append(
								URLEncoder.encode(title)).append("&sharetype=")
						.append(shareType).append("&imgurl=").append(URLEncoder.encode(imageUrl)).append(
								"&description=").append(
								URLEncoder.encode(description)).append(
								AppConfig.getCommonParams(basecontext)).toString();
				ShareActivity.setShareResult(listener.activity, new ActionData(HttpClient.request(
						basecontext, url, 0, true, false)));
				if (ShareActivity.getShareResult(listener.activity).result.success) {
					Intent intent = new Intent(listener.activity
							.getBaseContext(),
							BaseActivity.class);
					ActionItem actionitem = new ActionItem();
					actionitem.actionId = 3;
					intent.putExtra("ActionItem", actionitem);
					intent.putExtra("ApiFormShowList", ShareActivity.getShareResult(listener.activity));

					intent.putExtra("ShareType", ((ShareItem) ShareActivity.getShareItems(listener.activity).get(position)).type);
					intent.putExtra("Title", title);
					intent.putExtra("ImageURL", imageUrl);
					intent.putExtra("Description", description);
					listener.activity.startActivity(intent);
					
					ShareActivity.getProgressDialog(listener.activity).dismiss();
					listener.activity.finish();
				} else {
					// Clearing the flag lets a later tap start a new request; ShareSuccessRunnable
					// then shows the server's message for this failed result.
					ShareActivity.setSharing(listener.activity, false);
					ShareActivity.getHandler(listener.activity).post(new ShareSuccessRunnable(this));
				}
			}
		} catch (Exception exception) {
			// On any exception the dialog is dismissed and the flag cleared before the error
			// message is posted.
			ShareActivity.getProgressDialog(listener.activity).dismiss();
			ShareActivity.setSharing(listener.activity, false);

			ShareActivity.getHandler(listener.activity).post(new ShareErrorRunnable(this,
					exception));

			exception.printStackTrace();
		}
	}
}
