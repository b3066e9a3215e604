/*
 * Fetches the latest messages on an AsyncTask worker, with a loading dialog shown from the
 * constructor until onPostExecute ends. fetchMessageList stores the fetch result in response, and
 * doInBackground passes that same object on. onPostExecute then chooses between an error dialog,
 * an activity launch and an inline list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.WeShopMessageLastListView;

/**
 * Fetches messages in the background. The result then either opens BaseActivity with it or adds an
 * inline message list to the container, depending on launchMode.
 */
public final class MessageOpenTask2 extends AsyncTask {
	private Context context;
	
	private ActionItem actionItem;
	
	private int launchMode;
	
	private InnerItem innerItem;
	
	private LayoutRelative container;
	
	private RelativeLayout.LayoutParams layoutParams;
	
	/**
	 * Written on the worker thread and read in onPostExecute, where it is the same object that
	 * arrives as the result; the intent extra and the inline list therefore use the data that was
	 * checked.
	 */
	private MessageListResult response;
	
	private Intent intent;
	
	/**
	 * Dismissed once at the end of onPostExecute, after whichever branch ran.
	 */
	private LoadingDialog loadingDialog;
	
	public MessageOpenTask2(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return this.fetchMessageList();
	}
	
	@Override
	protected final void onPostExecute(Object object) {
		// A null result means fetchMessages threw or returned null, and the user sees a generic
		// server error.
		MessageListResult result = (MessageListResult) object;
		if (result != null) {
			if (result.result.success) {
				// A negative launchMode means the list is shown inline. 0 means startActivity, and
				// 1 means startActivityForResult with 60234. Any other value builds the intent but
				// starts nothing.
				if (this.launchMode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("LastMsgItemInfo", this.response);
		            this.intent.putExtra("ActionItem", this.actionItem);
		            this.intent.putExtra("ZID", this.actionItem.zid);
		            this.intent.putExtra("ActionID", this.actionItem.actionId);
		            this.intent.putExtra("SourceID", this.actionItem.sourceId);
		            this.intent.putExtra("ActionParam", this.actionItem.actionParam);
		            this.intent.putExtra("InnerItem", this.innerItem);
		            
		            // With keepHistory false, FLAG_ACTIVITY_NO_HISTORY keeps the new activity out
		            // of the back stack once the user leaves it.
		            if (!this.actionItem.keepHistory) {
		            	this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			        }
		            
		            if (this.launchMode == 0) {
		            	this.context.startActivity(this.intent);
		            } else if (this.launchMode == 1) {
		            	((Activity) this.context).startActivityForResult(this.intent, 60234);
		            }
				} else {
					WeShopMessageLastListView listView = new WeShopMessageLastListView(this.context);
					listView.setLayoutParams(this.layoutParams);
					// The inline branch casts context to BaseActivity and adds the list to the
					// container with the caller's layout parameters.
					listView.setMessages((BaseActivity) this.context, this.response);
					this.container.addView(listView);
				}
			} else {
				// Both error paths cast context to Activity, as does launchMode 1, so those cases
				// need an Activity context.
				ActionLauncher.showError((Activity) this.context, result.result.message, result.result);
			}
		} else {
			ActionLauncher.showError((Activity) this.context, this.context.getString(R.string.server_error), null);
		}
		
		this.loadingDialog.dismiss();
		
		super.onPostExecute(result);
	}
	
	private MessageListResult fetchMessageList() {
		try {
			// Exceptions are printed and swallowed, which leaves response null so that
			// onPostExecute takes its null branch.
			this.response = ApiClient.fetchMessages(this.context, 20, 1);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.response;
	}
}
