/*
 * Click handler for the product button. It launches the product action that the binder stored on
 * the page view, with the binder's activity as context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CommodityDetailPageView;

final class FirstActionClickListener implements View.OnClickListener {
    private CommodityDetailBinder owner;

    FirstActionClickListener(CommodityDetailBinder owner) {
      super();
      this.owner = owner;
   }

   public final void onClick(View v) {
      ActionLauncher.launch(this.owner.context, CommodityDetailPageView.getProductAction(this.owner.view), null);
   }
}
