/*
 * When tapped, finishes the activity that hosts the commodity page, reaching it through
 * CommodityDetailPageView.getActivity on the binder's view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CommodityDetailPageView;

/** Closes the commodity page. */
final class CloseClickListener2 implements View.OnClickListener {
    private final CommodityDetailBinder owner;

    CloseClickListener2(CommodityDetailBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CommodityDetailPageView.getActivity(this.owner.view).finish();
    }
}
