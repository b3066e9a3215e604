/*
 * Background task that fetches the current user's info and then either opens a BaseActivity with
 * it or shows it inline. The constructor shows a loading dialog at once; doInBackground calls the
 * API off the main thread, and onPostExecute branches on the result on the main thread and
 * dismisses the dialog in every branch. Mode 0 starts the activity, mode 1 starts it for a result,
 * and negative modes add a user info view to the given layout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.WeShopUserInfoView;

public final class LoadUserInfoTask extends AsyncTask {
   private ActionItem actionItem;
   private InnerItem innerItem;
   private int mode;
   private UserInfoResult userInfo;
   private String plusParams;
   private Context context;
   private Intent intent;
   private LoadingDialog progressDialog;
   private LayoutRelative layout;
   private RelativeLayout.LayoutParams layoutParams;

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.loadUserInfo();
   }

   @Override
   protected final void onPostExecute(Object result) {
      UserInfoResult loaded = (UserInfoResult)result;
      // A null result means the API call threw or returned nothing; the exception is only printed,
      // and a generic error message is shown.
      if(loaded != null) {
         if(loaded.status.success) {
            if(this.mode >= 0) {
               // The intent carries the action item whole and also as separate ZID, action id,
               // source id and parameter extras.
               this.intent = new Intent(this.context, BaseActivity.class);
               this.intent.putExtra("UserInfo", this.userInfo);
               this.intent.putExtra("PlusParams", this.plusParams);
               this.intent.putExtra("ActionItem", this.actionItem);
               this.intent.putExtra("ZID", this.actionItem.zid);
               this.intent.putExtra("ActionID", this.actionItem.actionId);
               this.intent.putExtra("SourceID", this.actionItem.sourceId);
               this.intent.putExtra("ActionParam", this.actionItem.actionParam);
               this.intent.putExtra("InnerItem", this.innerItem);
               // Without keepHistory the new activity is launched with no history, so it leaves
               // the back stack once the user navigates away.
               if(!this.actionItem.keepHistory) {
                  this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
               }

               if(this.mode == 0) {
                  this.context.startActivity(this.intent);
               } else if(this.mode == 1) {
                  ((Activity)this.context).startActivityForResult(this.intent, 60234);
               }
            } else {
               // negative mode: show the user info inline instead of opening an activity
               WeShopUserInfoView userInfoView = new WeShopUserInfoView(this.context);
               userInfoView.setLayoutParams(this.layoutParams);
               userInfoView.setUserInfo((BaseActivity)this.context, this.userInfo, this.plusParams);
               this.layout.addView(userInfoView);
            }
         } else {
            ActionLauncher.showError((Activity)this.context, loaded.status.message, loaded.status);
         }
      } else {
         ActionLauncher.showError((Activity)this.context, this.context.getString(2131165199), null);
      }

      this.progressDialog.dismiss();
      super.onPostExecute(loaded);
   }

   /**
    * The dialog is shown here in the constructor, so it appears before execute is called; layout
    * and layoutParams are used only in negative mode.
    */
   public LoadUserInfoTask(Context context, ActionItem actionItem, String plusParams, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
      this.context = context;
      this.actionItem = actionItem;
      this.mode = mode;
      this.innerItem = innerItem;
      this.layout = layout;
      this.layoutParams = layoutParams;
      this.plusParams = plusParams;
      this.progressDialog = LoadingDialog.create(context);
      this.progressDialog.show();
   }

   /**
    * The result is stored in userInfo as well, which onPostExecute puts into the intent or the
    * inline view.
    */
   private UserInfoResult loadUserInfo() {
      try {
         this.userInfo = ApiClient.getUserInfo(this.context);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return this.userInfo;
   }
}
