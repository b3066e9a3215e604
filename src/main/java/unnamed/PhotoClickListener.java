/*
 * Opens the commodity page's brand action when the bound view is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CommodityDetailPageView;

/** Opens the brand's action of the commodity page. */
final class PhotoClickListener implements View.OnClickListener {
    private final CommodityDetailBinder owner;

    PhotoClickListener(CommodityDetailBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The brand action is read from the view at tap time, so it is the one bound last.
        ActionLauncher.launch(this.owner.context, CommodityDetailPageView.getBrandAction(this.owner.view), null);
    }
}
