/*
 * Applies the freight reply for a new quantity on the handler's thread. On success it runs
 * applyFreight and then sets shipping and discount from the reply. While the changed flag is set,
 * it clears the flag, recomputes and shows the total, and commits the working count. A failed
 * status shows the message and leaves the committed count as it was.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

final class StockCheckUiTask implements Runnable {
    private StockCheckTask           task;
    private FreightResponse2         response;

    StockCheckUiTask(final StockCheckTask task, final FreightResponse2 response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.response.status.success) {
            WeShopOrderSubmitView.applyFreight(this.task.parent.parent.view, this.response);
            if (this.response.freight.count > 0 && this.response.freight.price != null && this.response.freight.price.amount != null && !this.response.freight.price.amount.equals("")) {
                WeShopOrderSubmitView.setShipping(this.task.parent.parent.view, Double.parseDouble(this.response.freight.price.amount));
            }
            else {
                // Unlike FreightUiTask, a missing or empty freight amount resets shipping to 0.0
                // instead of keeping the old value; the discount below does the same.
                WeShopOrderSubmitView.setShipping(this.task.parent.parent.view, 0.0);
            }
            if (this.response.extra != null && this.response.extra.price != null && !this.response.extra.price.amount.equals("")) {
                WeShopOrderSubmitView.setDiscount(this.task.parent.parent.view, Double.parseDouble(this.response.extra.price.amount));
            }
            else {
                WeShopOrderSubmitView.setDiscount(this.task.parent.parent.view, 0.0);
            }
            // The flag is cleared before the total is computed, so each change is committed once;
            // if the flag is already false, shipping and discount are updated but the total label
            // is not.
            if (WeShopOrderSubmitView.isCountChanged(this.task.parent.parent.view)) {
                WeShopOrderSubmitView.setCountChanged(this.task.parent.parent.view, false);
                // total = unit price * count - discount + shipping
                WeShopOrderSubmitView.setTotal(this.task.parent.parent.view,
                        Double.parseDouble(WeShopOrderSubmitView.getSkuItem(this.task.parent.parent.view).price.amount)
                        * WeShopOrderSubmitView.getBuyCount(this.task.parent.parent.view)
                        - WeShopOrderSubmitView.getDiscount(this.task.parent.parent.view)
                        + WeShopOrderSubmitView.getShipping(this.task.parent.parent.view));
                // For example, unit price "10.00", count 3, discount 2.0 and shipping 5.0 give 10
                // × 3 − 2 + 5 = 33.0, shown as the currency symbol followed by "33.00".
                WeShopOrderSubmitView.getTotalView(this.task.parent.parent.view)
                        .setText(WeShopOrderSubmitView.getCurrencySymbol(this.task.parent.parent.view)
                        + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotal(this.task.parent.parent.view))));
                // Only here does the working count become the committed buyCount that
                // BuyCountClickListener and FreightFetchTask read next.
                WeShopOrderSubmitView.getSkuItem(this.task.parent.parent.view).buyCount = WeShopOrderSubmitView.getBuyCount(this.task.parent.parent.view);
                WeShopOrderSubmitView.getCountView(this.task.parent.parent.view).setText("" + WeShopOrderSubmitView.getBuyCount(this.task.parent.parent.view));
            }
        }
        else {
            WeShopOrderSubmitView.showError(this.task.parent.parent.view, WeShopOrderSubmitView.getActivity(this.task.parent.parent.view), this.response.status.message);
        }
    }
}
