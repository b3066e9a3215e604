/*
 * Loads one item's details, keyed by the action's sourceId, on a background thread and shows them
 * back on the UI thread. doInBackground stores the parsed ItemDetailResult in itemInfo, and
 * onPostExecute reads that field rather than its argument. With a successful status, the detail
 * opens as an activity or is added inline to the container, depending on launchMode. Otherwise
 * ActionLauncher.showError reports the server message or a no-result string. The loading dialog
 * shown by the constructor is dismissed at the end of onPostExecute.
 */
package unnamed;

import org.json.JSONObject;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.WeShopDetailPageView;

public final class ItemDetailTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	/**
	 * Chooses the display: 0 starts an activity, 1 starts it for a result, and any negative value
	 * adds the detail view to the container.
	 */
	private int launchMode;
	private InnerItem innerItem;
	private ItemDetailResult itemInfo;
	private Intent intent;
	private LoadingDialog loadingDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * Shows the loading dialog immediately, so it must be constructed on the UI thread. The error
	 * paths and mode 1 cast context to Activity, and inline mode casts it to BaseActivity.
	 */
	public ItemDetailTask(Context context, ActionItem actionItem,
			int launchMode, InnerItem innerItem,LayoutRelative container,android.widget.RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container=container;
		this.layoutParams=layoutParams;
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.loadItemDetail();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (this.itemInfo != null) {
			if (this.itemInfo.status.success == true) {
				// A negative launch mode shows the detail inside the container instead of a new activity
				if (this.launchMode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("WeShopItemInfo", this.itemInfo);
					this.intent.putExtra("ActionItem", this.actionItem);

					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID", this.actionItem.actionId);
					this.intent.putExtra("SourceID", this.actionItem.sourceId);
					this.intent.putExtra("ActionParam",
							this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Without keepHistory, the opened screen is flagged NO_HISTORY and so is not
					// kept in the back stack once left.
					if (this.actionItem.keepHistory == false) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.launchMode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.launchMode == 1) {
						((Activity) this.context).startActivityForResult(
								this.intent, 60234);
					}
				} else {
					// Inline mode: the detail view takes the given layout params and is appended
					// to the container, after any views already there.
					WeShopDetailPageView drillDownDetail=new WeShopDetailPageView(context);
					
					drillDownDetail.setLayoutParams(this.layoutParams);
					drillDownDetail.setData((BaseActivity) this.context, this.actionItem, this.itemInfo);
					this.container.addView(drillDownDetail);
				}
			} else {
				ActionLauncher.showError(
						(Activity) this.context, this.itemInfo.status.message, this.itemInfo.status);
			}
		} else {
			// A null itemInfo means the request or parse threw, and that exception was only
			// logged.
			ActionLauncher.showError(
					(Activity) this.context,this.context.getString(R.string.c_alert_load_no_result),null);
		}

		this.loadingDialog.dismiss();

		super.onPostExecute(result);
	}

	private ItemDetailResult loadItemDetail() {
		try {
			Context context = this.context;

			// sourceId must parse as a long; otherwise the catch leaves itemInfo null and the
			// no-result error is shown.
			long itemId = Long.parseLong(this.actionItem.sourceId);

			// Example: for sourceId "42" the URL is the server URL + "/weshop/item/WsItemDetails."
			// + pageSuffix + "?itemId=42" + the common params.
			String url = AppConfig.getServerUrl(context, "")
					+ "/weshop/item/WsItemDetails."
					+ AppConfig.pageSuffix + "?itemId="
					+ itemId + AppConfig.getCommonParams(context);
			JSONObject result = HttpClient.request(context, url, 0,
					true, false);
			this.itemInfo = new ItemDetailResult(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.itemInfo;
	}
}
