/*
 * Submits the order. It gathers the comment, SKU, receiver, order identity and delivery type from
 * the view into a query-string URL, sends it with HttpClient.request and wraps the reply in
 * SubmitResult. On success it opens PaylistActivity when payment is needed. Otherwise it opens a
 * BaseActivity intent carrying ActionItem 200003 and buyok=true. Both use request code 60234, and
 * a failed status is shown through OrderSubmitUiTask.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.PaylistActivity;
import cn.zhui.client844777.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class OrderSubmitTask implements Runnable {
    /**
     * Back-reference to the click listener; this task and OrderSubmitUiTask reach the order view
     * through it.
     */
    final OrderCheckClickListener holder;

    OrderSubmitTask(final OrderCheckClickListener owner) {
        this.holder = owner;
    }

    @Override
    public final void run() {
        try {
            // The stored comment is replaced only when this check passes; otherwise getComment
            // returns whatever the view held before.
            if (!WeShopOrderSubmitView.getCommentEdit(this.holder.view).getText().equals("")) {
                WeShopOrderSubmitView.setComment(this.holder.view, WeShopOrderSubmitView.getCommentEdit(this.holder.view).getText().toString());
            }
            final BaseActivity activity = WeShopOrderSubmitView.getActivity(this.holder.view);
            final int buyCount = WeShopOrderSubmitView.getSkuItem(this.holder.view).buyCount;
            final long itemId = WeShopOrderSubmitView.getSkuItem(this.holder.view).itemId;
            final long skuId = WeShopOrderSubmitView.getSkuItem(this.holder.view).skuId;
            final String comment = WeShopOrderSubmitView.getComment(this.holder.view);
            final long receiverId = WeShopOrderSubmitView.getReceiverId(this.holder.view);
            final String orderIdentity = WeShopOrderSubmitView.getOrderInfo(this.holder.view).orderIdentity;
            final String deliver = WeShopOrderSubmitView.getDeliverType(this.holder.view);
            // Only the comment passes through URLEncoder.encode, whose one-argument form uses the
            // platform default charset. The ids go in as decimal text and the other strings as
            // they are.
            final String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderSubmit." + AppConfig.pageSuffix
                    + "?BuyCount=" + buyCount + "&ItemId=" + itemId + "&SkuId=" + skuId
                    + "&BuyComment=" + URLEncoder.encode(comment) + "&ReceiverId=" + receiverId
                    + "&OrderIdentity=" + orderIdentity + "&deliver=" + deliver + AppConfig.getCommonParams(activity);
            final SubmitResult result = new SubmitResult(HttpClient.request(activity, url, 0, true, false));
            // The loading dialog closes as soon as the request returns, before the result is
            // examined, and the catch below closes it when an exception is thrown.
            WeShopOrderSubmitView.getLoadingDialog(this.holder.view).dismiss();
            if (result.status.success) {
                if (result.needPay) {
                    final Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.holder.view), PaylistActivity.class);
                    // Both success branches take the seller id from the first SKU item, so
                    // skuItems must hold at least one entry.
                    intent.putExtra("toUID", ((OrderSkuItem) WeShopOrderSubmitView.getOrderInfo(this.holder.view).skuItems.get(0)).sellerId);
                    intent.putExtra("TID", result.tid);
                    intent.putExtra("PayTypeList", result.payTypes);
                    WeShopOrderSubmitView.getActivity(this.holder.view).startActivityForResult(intent, 60234);
                } else {
                    final Intent intent4 = new Intent(WeShopOrderSubmitView.getActivity(this.holder.view), BaseActivity.class);
                    final ActionItem actionItem = new ActionItem();
                    actionItem.actionId = 200003;
                    intent4.putExtra("buyok", true);
                    intent4.putExtra("toUID", ((OrderSkuItem) WeShopOrderSubmitView.getOrderInfo(this.holder.view).skuItems.get(0)).sellerId);
                    intent4.putExtra("ActionItem", actionItem);
                    WeShopOrderSubmitView.getActivity(this.holder.view).startActivityForResult(intent4, 60234);
                }
            } else {
                // Only the failure path goes through the handler; the success branches start their
                // activities directly from this run method.
                WeShopOrderSubmitView.getHandler(this.holder.view).post(new OrderSubmitUiTask(this, result));
            }
        }
        catch (Exception ex) {
            WeShopOrderSubmitView.getLoadingDialog(this.holder.view).dismiss();
            ex.printStackTrace();
        }
    }
}
