/*
 * Records each quantity change from the quantity dialog's picker on the order view and flags the
 * count as changed. It warns with a short toast when the count exceeds the SKU's maxCount, but the
 * count is stored either way.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopOrderSubmitView;

final class BuyCountChangeListener implements QuantityListener {
    private BuyCountClickListener parent;

    BuyCountChangeListener(final BuyCountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onQuantityChanged(final int newCount) {
        // The flag is set only on a real difference and is never cleared here; StockCheckUiTask
        // clears it once it has recomputed the total.
        if (newCount != WeShopOrderSubmitView.getBuyCount(this.parent.view)) {
            WeShopOrderSubmitView.setCountChanged(this.parent.view, true);
        }
        WeShopOrderSubmitView.setBuyCount(this.parent.view, newCount);
        if (newCount > WeShopOrderSubmitView.getSkuItem(this.parent.view).maxCount) {
            Toast.makeText(WeShopOrderSubmitView.getActivity(this.parent.view), WeShopOrderSubmitView.getActivity(this.parent.view).getString(R.string.max_quantity_limit_deal), Toast.LENGTH_SHORT).show();
        }
    }
}
