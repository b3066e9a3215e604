/*
 * Refresh callback: when fired, it updates the page activity's title from the view's current page
 * result. This is the same step that ends every bind.
 */
package unnamed;

import cn.zhui.client844777.view.CommodityDetailPageView;

public final class CommodityDetailCallback implements RefreshCallback {
   private CommodityDetailPageView view;

   public CommodityDetailCallback(CommodityDetailPageView view) {
      super();
      this.view = view;
   }

   @Override
   public final void onRefresh() {
      CommodityDetailPageView.getActivity(this.view).updateTitle(CommodityDetailPageView.getPageResult(this.view));
   }
}
