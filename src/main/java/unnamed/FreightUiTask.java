/*
 * Applies a freight reply on the handler's thread. On success it passes the reply to applyFreight.
 * It stores a freight amount as shipping when the count is positive and the amount is non-empty,
 * and stores a non-empty extra amount as the discount. After each of these it refreshes the total
 * label. On failure it shows the status message through showError.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

final class FreightUiTask implements Runnable {
    private FreightFetchTask task;
    private FreightResponse2 response;

    FreightUiTask(final FreightFetchTask task, final FreightResponse2 response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        if (this.response.status.success) {
            WeShopOrderSubmitView.applyFreight(this.task.parent.view, this.response);
            // When this check fails, shipping keeps its previous value rather than being reset.
            if (this.response.freight.count > 0 && this.response.freight.price != null && this.response.freight.price.amount != null && !this.response.freight.price.amount.equals("")) {
                WeShopOrderSubmitView.setPreviousFee(this.task.parent.view, WeShopOrderSubmitView.getShipping(this.task.parent.view));
                WeShopOrderSubmitView.setShipping(this.task.parent.view, Double.parseDouble(this.response.freight.price.amount));
                WeShopOrderSubmitView.setCurrentFee(this.task.parent.view, WeShopOrderSubmitView.getShipping(this.task.parent.view));
                // The label reads getTotal from the view and nothing is recomputed here; for
                // example, a total of 37.5 is shown as the currency symbol followed by "37.50".
                WeShopOrderSubmitView.getTotalView(this.task.parent.view)
                        .setText(WeShopOrderSubmitView.getCurrencySymbol(this.task.parent.view)
                        + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotal(this.task.parent.view))));
            }
            // No count check applies to the discount. The previous and current fee slots are
            // overwritten again here, so when both blocks run they end up holding discount values
            // rather than shipping ones.
            if (this.response.extra != null && this.response.extra.price != null && !this.response.extra.price.amount.equals("")) {
                WeShopOrderSubmitView.setPreviousFee(this.task.parent.view, WeShopOrderSubmitView.getDiscount(this.task.parent.view));
                WeShopOrderSubmitView.setDiscount(this.task.parent.view, Double.parseDouble(this.response.extra.price.amount));
                WeShopOrderSubmitView.setCurrentFee(this.task.parent.view, WeShopOrderSubmitView.getDiscount(this.task.parent.view));
                WeShopOrderSubmitView.getTotalView(this.task.parent.view)
                        .setText(WeShopOrderSubmitView.getCurrencySymbol(this.task.parent.view)
                        + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotal(this.task.parent.view))));
            }
        }
        else {
            // On failure no fee, total or label is changed.
            WeShopOrderSubmitView.showError(this.task.parent.view, WeShopOrderSubmitView.getActivity(this.task.parent.view), this.response.status.message);
        }
    }
}
