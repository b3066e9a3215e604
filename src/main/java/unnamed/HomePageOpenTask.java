/*
 * Loads a home page list in the background, then either embeds a personal-center view in a
 * container or opens the page in a new activity. The constructor shows a loading dialog at once.
 * doInBackground calls loadHomePageData, which stores the response in the result field.
 * onPostExecute then reads that field on the UI thread, acts on its status and closes the dialog.
 * The launch mode picks the path: a negative value embeds, 0 starts the activity and 1 starts it
 * for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class HomePageOpenTask extends AsyncTask
{
	private Context context;
	
	/**
	 * Shown from the constructor, so the task must be built on the UI thread; it is dismissed in
	 * onPostExecute and also when the load fails.
	 */
	private LoadingDialog progressDialog;
	
	private ActionItem action;
	
	private int launchMode;
	
	private InnerItem innerItem;
	
	private LayoutRelative container;
	
	private RelativeLayout.LayoutParams layoutParams;
	
	private Intent intent;
	
	/**
	 * Set by loadHomePageData in the background; onPostExecute tests this field, which holds the
	 * same reference as its argument.
	 */
	private OrderListResponse result;
	
	public HomePageOpenTask(Context context, ActionItem item, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		this.context = context;
		this.action = item;
		this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = params;
		
		progressDialog = LoadingDialog.create(this.context);
        progressDialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadHomePageData();
	}

	@Override
	protected final void onPostExecute(Object param) {
		
		OrderListResponse response = (OrderListResponse)param;
		if (this.result != null)
		{
			if (this.result.status.success)
			{
				// A negative launch mode embeds the page into the given container
				if (launchMode < 0)
				{
					WeShopPersonalCenterView personalView = new WeShopPersonalCenterView(context);
		    		personalView.setLayoutParams(layoutParams);
		    		// The context is cast to BaseActivity here, so an embedded launch needs a
		    		// BaseActivity as its context.
		    		personalView.bindData((BaseActivity)context, action, result);
		    		container.addView(personalView);
				}
				else
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HomePage", result);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
				    
					// Without keepHistory, the new activity is left out of the back stack once the
					// user moves on.
					if (!action.keepHistory)
					{
	                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
	                if (launchMode == 0)
					{
	                	context.startActivity(intent);
					}
					else if (launchMode == 1)
					{
						((Activity)context).startActivityForResult(intent, 60234);
					}
				}
			}
			else
			{
				ActionLauncher.showError((Activity)context, result.status.message, result.status);
			}
		}
		else
		{
			// Reached when the request threw and left result null; there is no server status, so a
			// string resource and a null status are shown.
			ActionLauncher.showError((Activity)context, context.getString(2131165199), null);
		}
		
		progressDialog.dismiss();
        
		super.onPostExecute(response);
	}
	
	private OrderListResponse loadHomePageData()
	{
		try
        {
			// Asks for page 1 with 20 items for the action's parameter; any exception leaves
			// result null.
			result = ApiClient.getHomePage(this.context, this.action.actionParam, 1, 20);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            progressDialog.dismiss();
        }
		return result;
	}
}
