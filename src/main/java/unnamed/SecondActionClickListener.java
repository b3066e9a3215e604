/*
 * Click handler for the info block. It launches the info action that the binder stored on the page
 * view, with the binder's activity as context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CommodityDetailPageView;

final class SecondActionClickListener implements View.OnClickListener {
    private CommodityDetailBinder owner;

    SecondActionClickListener(CommodityDetailBinder owner) {
      super();
      this.owner = owner;
   }

   public final void onClick(View v) {
      ActionLauncher.launch(this.owner.context, CommodityDetailPageView.getInfoAction(this.owner.view), null);
   }
}
