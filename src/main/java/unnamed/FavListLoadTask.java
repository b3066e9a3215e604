/*
 * Fetches the first page of a favourite-item list in the background, then either opens it in a new
 * BaseActivity or draws it inside a container. The constructor shows a loading dialog, and
 * doInBackground fills the result field through loadFavList. onPostExecute reads that field, picks
 * how to show it by mode, and dismisses the dialog. A null result means the request threw and is
 * reported as a network error; a result whose success flag is false shows the server's message
 * instead.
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
import cn.zhui.client844777.view.CListView;

public final class FavListLoadTask extends AsyncTask<Object, Void, ListInfo>{

	private Context context;
	private ActionItem  requestParams;
	private int				  mode; //0启动新的,1启动新的并等待结果,<0在容器里面呈现
	private Intent intent;
	private LayoutRelative         container;
	private InnerItem innerItem;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;
	private ListInfo result;
	
	@Override
	protected final ListInfo doInBackground(Object[] params) {
		return this.loadFavList();
	}

	@Override
	protected final void onPostExecute(ListInfo result) {

		// This is the field set in loadFavList, the same object passed in as result; it stays null
		// when the request threw.
		if(this.result != null){
			if(this.result.result.success){
				if(this.mode >= 0){
					intent = new Intent(this.context,BaseActivity.class);
					intent.putExtra("ListInfo", this.result);
					intent.putExtra("ActionItem", this.requestParams);
					intent.putExtra("ZID", this.requestParams.zid);
					intent.putExtra("ActionID", this.requestParams.actionId);
					intent.putExtra("SourceID", this.requestParams.sourceId);
					intent.putExtra("ActionParam", this.requestParams.actionParam);
					intent.putExtra("InnerItem", this.innerItem);	
					// Without keepHistory, the started activity is not kept in the back stack once
					// the user leaves it.
					if(!this.requestParams.keepHistory) intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if(this.mode == 0)this.context.startActivity(intent);
					else if(this.mode == 1)((Activity)this.context).startActivityForResult(intent, 0xeb4a);
				}else{
					// With a negative mode the list is drawn in place, so container and
					// layoutParams are needed only here, and context must be a BaseActivity.
					CListView wsFav = new CListView(this.context);
					wsFav.setLayoutParams(layoutParams);
					wsFav.bind((BaseActivity)this.context, this.requestParams, this.result);
					this.container.addView(wsFav);
				}
			}
			else
				ActionLauncher.showError((Activity)this.context,this.result.result.message, this.result.result);
		}
		else ActionLauncher.showError((Activity)this.context,this.context.getString(R.string.networkError), null);
		this.loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	
	
	public FavListLoadTask(Context c,ActionItem p,int mode,InnerItem innerItem,LayoutRelative layout,
			RelativeLayout.LayoutParams params){
		
		this.context       = c;
		this.requestParams = p;
		this.mode   	   = mode;
		this.innerItem     = innerItem;
		this.container     = layout;
		this.layoutParams  = params;
		
		// Showing the dialog at construction makes it visible before execute is called, and it
		// stays up until onPostExecute.
		this.loadingDialog = LoadingDialog.create(this.context);
		this.loadingDialog.show();
	}
	
	
	private ListInfo loadFavList(){
		
		try{	
			// Always asks for page 1 with 20 items, and actionParam is spliced in as raw query
			// text: "a=1" gives ...WsItemFavList.<suffix>?a=1&CurrentPage=1&PageSize=20, followed
			// by the common params.
			String url = AppConfig.getServerUrl(this.context, "") + "/weshop/item/WsItemFavList." + AppConfig.pageSuffix + "?" + this.requestParams.actionParam + "&CurrentPage=1&PageSize=20" + AppConfig.getCommonParams(this.context);

			this.result = new ListInfo(HttpClient.request(this.context,url, 0, true,false));
		}
		catch(Exception e){
			e.printStackTrace();
			this.loadingDialog.dismiss();
		}
		return this.result;
	}
}
