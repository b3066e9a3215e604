/*
 * Background job that sends the text in the history view's input bar to the current contact. It
 * builds a GET-style URL and makes the request. On the UI handler it posts either the error
 * display or the runnable that appends the returned item to the list.
 */
package unnamed;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask implements Runnable {
	final MessageListHolder holder;

	public MessageSendTask(MessageListHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		try {
			BaseActivity context = WeShopMessageHistroyListView
					.getActivity(this.holder.listView);

			// The contact's action parameter goes straight after the question mark as the start of
			// the query string.
			String token = WeShopMessageHistroyListView.getContact(this.holder.listView).actionParam;

			String content = WeShopMessageHistroyListView.getInputBar(this.holder.listView)
					.getMessage();

			// Built as server URL, path, page suffix, then the token, an encoded Msg parameter and
			// the common parameters. URLEncoder.encode without a charset uses the platform
			// default.
			String url = AppConfig.getServerUrl(context, "")
					+ "/weshop/user/WsMsgAdd." + AppConfig.pageSuffix + "?" + token
					+ "&Msg=" + URLEncoder.encode(content)
					+ AppConfig.getCommonParams(context);

			SendResult result = new SendResult(HttpClient.request(
					context, url, 0, true, false));

			// A failed status shows its message. Otherwise the returned item is appended.
			if (!result.status.success) {
				WeShopMessageHistroyListView.getUiHandler(this.holder.listView)
						.post(new SendErrorRunnable(this, result));
			} else {
				WeShopMessageHistroyListView
						.getUiHandler(this.holder.listView).post(
								new MessageAppendRunnable(this, result));
			}
		} catch (Exception e) {
			// Exceptions are only printed. Nothing is posted and the input keeps its text.
			e.printStackTrace();
		}
	}

}
