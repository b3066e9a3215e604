/*
 * Retry button of the load error dialog. It shows the progress dialog again, then starts the
 * view's load task on a new thread so the click handler returns at once.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.CommodityDetailPageView;

final class LoadErrorRetryListener implements DialogInterface.OnClickListener {
    private LoadErrorDialog owner;

    LoadErrorRetryListener(LoadErrorDialog owner) {
      super();
      this.owner = owner;
   }

   public final void onClick(DialogInterface dialog, int which) {
      CommodityDetailPageView.getProgressDialog(this.owner.owner.view).show();
      (new Thread(CommodityDetailPageView.getLoadTask(this.owner.owner.view))).start();
   }
}
