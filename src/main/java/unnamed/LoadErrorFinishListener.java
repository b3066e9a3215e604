/*
 * Negative button of the load error dialog. It finishes the page view's activity, reached through
 * the dialog's loader, so the failed page is closed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.CommodityDetailPageView;

final class LoadErrorFinishListener implements DialogInterface.OnClickListener {
    private LoadErrorDialog owner;

    LoadErrorFinishListener(LoadErrorDialog owner) {
      super();
      this.owner = owner;
   }

   public final void onClick(DialogInterface dialog, int which) {
      CommodityDetailPageView.getActivity(this.owner.owner.view).finish();
   }
}
