/*
 * Runs on the thread that ReceiverResultListener starts after the receiver's city changes. It
 * requests freight for the SKU's committed buyCount and the current receiver id, then posts
 * FreightUiTask with the reply to the view's handler. An exception is only printed, so nothing is
 * posted and the total stays as shown.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

final class FreightFetchTask implements Runnable {
    final ReceiverResultListener parent;

    FreightFetchTask(final ReceiverResultListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            final FreightResponse2 response = ApiClient.fetchFreight(WeShopOrderSubmitView.getActivity(this.parent.view),
                    WeShopOrderSubmitView.getSkuItem(this.parent.view).identity,
                    WeShopOrderSubmitView.getSkuItem(this.parent.view).buyCount,
                    WeShopOrderSubmitView.getReceiverId(this.parent.view),
                    WeShopOrderSubmitView.getSkuItem(this.parent.view).skuId);
            WeShopOrderSubmitView.getHandler(this.parent.view).post(new FreightUiTask(this, response));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
