package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.ShareActivity;

import java.net.URLEncoder;

final class ShareRequestRunnable implements Runnable {
	final ShareItemClickListener listener;
	private int position;

	ShareRequestRunnable(ShareItemClickListener shareitemclicklistener, int i) {
		listener = shareitemclicklistener;
		position = i;
	}

	public final void run() {
		try {
			if (!ShareActivity.isSharing(listener.activity)) {
				ShareActivity.setSharing(listener.activity, true);
				ShareActivity shareactivity = listener.activity;

				ShareActivity shareactivity1 = listener.activity;

				Context basecontext = shareactivity1.getBaseContext();
				String s = ShareActivity.getShareAction(listener.activity).toQueryValue();
				String s1 = ShareActivity.getShareTitle(listener.activity);
				int i = ((ShareItem) ShareActivity.getShareItems(listener.activity).get(position)).type;
				String s2 = ShareActivity.getShareImageUrl(listener.activity);
				String s3 = ShareActivity.getShareDescription(listener.activity);
				String s4 = (new StringBuilder(String.valueOf(AppConfig.getServerUrl(
						basecontext, "")))).append("/content/share2aiidnew.")
						.append(AppConfig.pageSuffix).append(
								"?ActionItem=").append(
								URLEncoder.encode(s)).append("&title=").append(
								URLEncoder.encode(s1)).append("&sharetype=")
						.append(i).append("&imgurl=").append(URLEncoder.encode(s2)).append(
								"&description=").append(
								URLEncoder.encode(s3)).append(
								AppConfig.getCommonParams(basecontext)).toString();
				ShareActivity.setShareResult(shareactivity, new ActionData(HttpClient.request(
						basecontext, s4, 0, true, false)));
				if (ShareActivity.getShareResult(listener.activity).result.success) {
					Intent intent = new Intent(listener.activity
							.getBaseContext(),
							BaseActivity.class);
					ActionItem actionitem = new ActionItem();
					actionitem.actionId = 3;
					intent.putExtra("ActionItem", actionitem);
					intent.putExtra("ApiFormShowList", ShareActivity.getShareResult(listener.activity));

					intent.putExtra("ShareType", ((ShareItem) ShareActivity.getShareItems(listener.activity).get(position)).type);
					intent.putExtra("Title", s1);
					intent.putExtra("ImageURL", s2);
					intent.putExtra("Description", s3);
					listener.activity.startActivity(intent);
					
					ShareActivity.getProgressDialog(listener.activity).dismiss();
					listener.activity.finish();
				} else {
					ShareActivity.setSharing(listener.activity, false);
					ShareActivity.getHandler(listener.activity).post(new ShareSuccessRunnable(this));
				}
			}
		} catch (Exception exception) {
			ShareActivity.getProgressDialog(listener.activity).dismiss();
			ShareActivity.setSharing(listener.activity, false);

			ShareActivity.getHandler(listener.activity).post(new ShareErrorRunnable(this,
					exception));

			exception.printStackTrace();
		}
	}
}
