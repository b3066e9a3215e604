/*
 * Update callback: whenever an update is signalled, it reloads the commodity detail view, using
 * the view's own activity.
 */
package unnamed;

import cn.zhui.client844777.view.CommodityDetailPageView;

public final class CommodityDetailUpdateCallback implements UpdateCallback {
    private CommodityDetailPageView view;

    public CommodityDetailUpdateCallback(CommodityDetailPageView view) {
      super();
      this.view = view;
   }

   @Override
   public final void onUpdate() {
      CommodityDetailPageView.reload(this.view, CommodityDetailPageView.getActivity(this.view));
   }
}
