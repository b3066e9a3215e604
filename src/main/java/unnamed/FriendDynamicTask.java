/*
 * Fetches the first page of friend dynamics off the UI thread, then opens a new screen with it,
 * embeds a list view into a given container, or reports an error. The constructor shows a loading
 * dialog at once. doInBackground stores the fetched page in the result field. onPostExecute reads
 * that field and picks a branch from it and from startMode. The dialog is dismissed at the end of
 * onPostExecute on every branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.WeShopFriendDynamicView;

public final class FriendDynamicTask extends AsyncTask {
	private Context context;

	private LoadingDialog progressDialog;
	private ActionItem actionItem;

	private LayoutRelative container;

	private InnerItem innerItem;

	private PageResponse result;

	private int startMode;

	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * The dialog is created and shown here, so the task must be constructed where UI calls are
	 * allowed, before execute is called.
	 */
	public FriendDynamicTask(Context context, ActionItem item, int startMode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {

		this.context = context;
		this.actionItem = item;
		this.startMode = startMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;

		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadDynamicList();
	}

	/**
	 * Requests page 1 with 20 entries. If the call throws, the result field keeps its earlier
	 * value, null on a fresh task, and onPostExecute takes the error branch.
	 */
	private PageResponse loadDynamicList() {

		try {
			result = ApiClient.getFriendDynamics(context, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}

		return result;
	}

	private Intent intent;

	@Override
	protected final void onPostExecute(Object result) {
		PageResponse response = (PageResponse) result;

		// The field is tested instead of the parameter. Both hold the same object because
		// doInBackground returns the field.
		if (this.result != null) {
			final ApiResult status = this.result.status;
			if (status.success) {
				// A non-negative start mode opens a new activity, otherwise the list is embedded
				if (startMode >= 0) {

					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("FriendDynamicList", this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);

					if (!actionItem.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					// Mode 0 starts the screen plainly and mode 1 starts it for a result with
					// request code 60234. Any other non-negative mode builds the intent but starts
					// nothing.
					if (startMode == 0)
						context.startActivity(intent);
					else if (startMode == 1)
						((Activity) context).startActivityForResult(intent,
								60234);
				} else {
					// The embedded branch casts the context to BaseActivity, so it needs that
					// activity type as the context.
					WeShopFriendDynamicView view = new WeShopFriendDynamicView(
							context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity) context, this.result);
					container.addView(view);
				}
			} else
				ActionLauncher.showError((Activity) context, status.message, status);
		} else {
			// A null response, such as after a failed request, shows a fixed string resource with
			// no status attached.
			ActionLauncher.showError((Activity) context,
					context.getString(2131165199), null);
		}

		progressDialog.dismiss();

		super.onPostExecute(response);
	}
}
