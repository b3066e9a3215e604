/*
 * Shares a web page through the WeChat open SDK from a background thread. It fills in the link,
 * title and description, adds a 100x100 thumbnail when a thumbnail url is given, and sends the
 * request to a chat session or to the timeline. Any failure is printed and no request is sent. The
 * task returns false in every case.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client844777.MyApplication;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.net.URL;

public final class ShareWebpageTask extends AsyncTask<Object, Void, Boolean> {

	private String thumbUrl;
	private String linkUrl;
	private String description;
	private String title;
	private boolean toTimeline;
	
	public ShareWebpageTask(String thumbUrl, String linkUrl, String description,
			String title, boolean toTimeline) {
		
		// 参数
		this.thumbUrl = thumbUrl;
		this.linkUrl = linkUrl;
		this.description = description;
		this.title = title;
		this.toTimeline = toTimeline;
		
	}
	
	@Override
	protected final Boolean doInBackground(Object... params) {
		
		// 内容配置
		try {
			
			// 声明
			Bitmap bitmap;
			
			// 网页内容
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = linkUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = description;
			
			// 缩略图
			if (thumbUrl != null && !thumbUrl.equals("")) {
				
				// The thumbnail is fetched over the network here, off the UI thread, then scaled
				// to 100x100 with filtering, whatever its aspect ratio, before the original is
				// recycled.
				bitmap = BitmapFactory.decodeStream(new URL(thumbUrl).openStream());
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
				bitmap.recycle();
				msg.thumbData = DisplayUtil.bitmapToBytes(thumb, true);
				
			}
			
			// 消息内容
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// 0!=0 is always false, so the transaction id is always "webpage" followed by the
			// current time in milliseconds.
			req.transaction = (0!=0 ? String.valueOf(System.currentTimeMillis()) : "webpage"+ System.currentTimeMillis());
			req.message = msg;
			// toTimeline selects the timeline scene; otherwise the message goes to a chat session.
			req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			MyApplication.wxApi.sendReq(req);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 结束
		return false;
		
	}
	
}
