/*
 * Loads a module page in the background and then either opens it in BaseActivity or embeds it as a
 * ModulePageView in a given container. The constructor shows a loading dialog at once.
 * doInBackground fetches the page with ApiClient.getModulePage, using the action's source id and
 * its parameter joined with extra. onPostExecute acts on the stored page or shows an error, then
 * dismisses the dialog.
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
import cn.zhui.client844777.view.ModulePageView;

public final class ModuleLoadTask extends AsyncTask {
  private ModulePage modulePage;
	private Context context;
	private ActionItem actionItem;
	private InnerItem innerItem;
	private int mode;
	private Intent intent;
	private LoadingDialog progress;
	private RelativeLayout.LayoutParams layoutParams;
	private LayoutRelative container;
	private String extra;
	
	public ModuleLoadTask(final Context context, 
	    final ActionItem actionItem, 
	    final String extra, 
	    final int mode, 
	    final InnerItem innerItem, 
	    final LayoutRelative container, final RelativeLayout.LayoutParams layoutParams) {		
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.extra = extra;
		// Created and shown when the task is built, so it is visible for the whole background
		// load.
		progress = LoadingDialog.create(context);
		progress.show();
	}
	
	@Override
	protected final Object doInBackground(final Object[] params) {
		// onPostExecute ignores this return value and reads the modulePage field instead.
		return loadModulePage();
	}

  @Override
  protected final void onPostExecute (final Object object) {
    // A null page means the fetch threw, and a generic resource error is shown.
    if (this.modulePage != null) {
		if (this.modulePage.result.success) {
		    // mode 0 starts an activity, 1 starts it for a result, negative embeds the page
		    if (mode >= 0) {
	    		intent = new Intent(context, BaseActivity.class);
	    		intent.putExtra("ModulePage", this.modulePage);
	    		intent.putExtra("ActionItem", actionItem);
	    		intent.putExtra("ZID", actionItem.zid);
	    		intent.putExtra("ActionID", actionItem.actionId);
	    		intent.putExtra("SourceID", actionItem.sourceId);  
	    		intent.putExtra("ActionParam", actionItem.actionParam);
	    		intent.putExtra("InnerItem", this.innerItem);
	    		// NO_HISTORY keeps the opened activity off the back stack unless the action asks
	    		// to keep history.
	    		if (!actionItem.keepHistory)
	    			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    		// Mode 1 uses request code 60234, the code ListActivityResultListener checks for.
	    		if (mode == 0) {
	    	          context.startActivity(intent);
	        		} else 	if (mode == 1) {
	    				((Activity) context).startActivityForResult(intent, 60234);
	        		}
	          } else {
		    	  // Embedding needs the context to be a BaseActivity; the page view takes the
		    	  // given layout params before it is added to the container.
		    	  final ModulePageView pv = new ModulePageView(context);
		    	  pv.setLayoutParams(this.layoutParams);
		    	  
		    	  pv.setup((BaseActivity) context, this.actionItem, this.modulePage);  
		    	  this.container.addView(pv);
		      }
		} else {
			// A failed result shows the server's message together with the result.
			ActionLauncher.showError((Activity)context, this.modulePage.result.message, this.modulePage.result);
		}
    } else {
    	ActionLauncher.showError((Activity)context, context.getString(R.string.error_resource), null);
    }
    this.progress.dismiss();
    super.onPostExecute(object);
  }
  
  private ModulePage loadModulePage() {
		try {
			// Example: actionParam "a=1" with extra "&b=2" sends "a=1&b=2". On an exception the
			// trace is printed and the field stays null.
			this.modulePage = ApiClient.getModulePage(context, actionItem.sourceId, actionItem.actionParam+extra);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.modulePage;
	}
}
