/*
 * Loads the commodity detail page for the view's stored request and hands the returned html to the
 * view, or reports the failure. A run does nothing while the view's loading flag is set. The flag
 * is set before the fetch starts.
 */
package unnamed;

import cn.zhui.client844777.view.CommodityDetailPageView;

public final class CommodityDetailLoader implements Runnable {
    final CommodityDetailPageView view;

    public CommodityDetailLoader(CommodityDetailPageView view) {
      super();
      this.view = view;
   }

   public final void run() {
      if(!CommodityDetailPageView.isLoading(this.view)) {
         CommodityDetailPageView.setLoading(this.view, true);
         ApiClient.log("AppDebug", "StartLoadingHtml");

         try {
            // Blocking fetch built from the request's zid, action id and action parameter. The
            // result is stored on the view, where the binder and the title update read it later.
            CommodityDetailPageView.setPageResult(this.view, ApiClient.fetchPage(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getRequest(this.view).zid, CommodityDetailPageView.getRequest(this.view).actionId, "", CommodityDetailPageView.getRequest(this.view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getRequest(this.view), true));
            ApiClient.log("AppDebug", "EndLoadingHtml");
            // A response marked unsuccessful has its API result posted to the view's error display
            // through the view's handler.
            if(!CommodityDetailPageView.getPageResult(this.view).result.success) {
               CommodityDetailPageView.getHandler(this.view).post(new PageUpdateRunnable(this, CommodityDetailPageView.getPageResult(this.view).result));
            } else {
               this.view.setUI(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getPageResult(this.view).html);
               CommodityDetailPageView.getProgressDialog(this.view).dismiss();
            }
         } catch (Exception e) {
            // On an exception the flag is cleared so a retry can load again. The progress dialog
            // is closed, and an error dialog with retry and finish choices is posted.
            CommodityDetailPageView.setLoading(this.view, false);
            CommodityDetailPageView.getProgressDialog(this.view).dismiss();
            CommodityDetailPageView.getHandler(this.view).post(new LoadErrorDialog(this, e));
         }

      }
   }
}
