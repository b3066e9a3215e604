/*
 * Posted when the fetched page reports failure. It asks the view to display that API result with
 * its activity, on the handler's thread.
 */
package unnamed;

import cn.zhui.client844777.view.CommodityDetailPageView;

final class PageUpdateRunnable implements Runnable {
    private CommodityDetailLoader owner;
    private ApiResult result;

    PageUpdateRunnable(CommodityDetailLoader owner, ApiResult result) {
      super();
      this.owner = owner;
      this.result = result;
   }

   public final void run() {
      this.owner.view.showError(CommodityDetailPageView.getActivity(this.owner.view), this.result);
   }
}
