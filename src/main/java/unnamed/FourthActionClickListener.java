/*
 * Click handler for the commodity page's sub button. It launches that button's action with the
 * binder's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CommodityDetailPageView;

/** Opens the sub button's action of the commodity page. */
final class FourthActionClickListener implements View.OnClickListener {
    private final CommodityDetailBinder owner;

    FourthActionClickListener(CommodityDetailBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The action is fetched from the page view at click time, so it follows the view's current
        // sub button.
        ActionLauncher.launch(this.owner.context, CommodityDetailPageView.getSubButtonAction(this.owner.view), null);
    }
}
