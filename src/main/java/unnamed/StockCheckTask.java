/*
 * Runs on the thread BuyCountConfirmListener starts after a confirmed count change. Unlike
 * FreightFetchTask, it sends the view's working count rather than the SKU's committed buyCount, so
 * the quote matches the new quantity. The reply goes to StockCheckUiTask through the view's
 * handler, and an exception is only printed, leaving the changed flag set.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

final class StockCheckTask implements Runnable {
    final BuyCountConfirmListener parent;

    StockCheckTask(final BuyCountConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            final FreightResponse2 response = ApiClient.fetchFreight(WeShopOrderSubmitView.getActivity(this.parent.parent.view),
                    WeShopOrderSubmitView.getSkuItem(this.parent.parent.view).identity,
                    WeShopOrderSubmitView.getBuyCount(this.parent.parent.view),
                    WeShopOrderSubmitView.getReceiverId(this.parent.parent.view),
                    WeShopOrderSubmitView.getSkuItem(this.parent.parent.view).skuId);
            WeShopOrderSubmitView.getHandler(this.parent.parent.view).post(new StockCheckUiTask(this, response));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
