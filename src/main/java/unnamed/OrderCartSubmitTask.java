/*
 * Runs off the UI thread to submit a cart checkout. It builds the submit URL from the cart id, the
 * receiver id and the remarks that have text, sends it and parses a SubmitResult. On a failed
 * status it posts the server's message to the UI thread. On success it sets result 10009, opens
 * either PaylistActivity with the pay data or a BaseActivity carrying an ActionItem with the buyok
 * flag, then finishes the current activity.
 */
package unnamed;

import android.content.Intent;

import java.net.URLEncoder;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.PaylistActivity;
import cn.zhui.client844777.view.WeShopOrderCartView;

/** Places the order(s) of a cart checkout, then opens the pay screen or the finish page. */
public final class OrderCartSubmitTask implements Runnable {
    private final WeShopOrderCartView view;

    public OrderCartSubmitTask(WeShopOrderCartView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final BaseActivity activity = WeShopOrderCartView.getActivity(this.view);
        try {
            StringBuilder url = new StringBuilder(AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + AppConfig.pageSuffix
                    + "?cartId=" + WeShopOrderCartView.getCartId(this.view) + "&ReceiverId=" + WeShopOrderCartView.getReceiverId(this.view));
            // Only remarks with text are sent, each named Remark plus its index: index 2 with note
            // "a b" appends "&Remark2=a+b", since the note is URL-encoded as UTF-8.
            for (CartRemark remark : WeShopOrderCartView.getRemarks(this.view)) {
                if (remark.note.length() > 0) {
                    url.append("&Remark").append(remark.index).append('=').append(URLEncoder.encode(remark.note, "UTF-8"));
                }
            }
            url.append(AppConfig.getCommonParams(activity));
            final SubmitResult r = new SubmitResult(HttpClient.request(activity, url.toString(), 0, true, false));
            // Dismissed before the status check, so the dialog closes on both the failure and the
            // success path.
            WeShopOrderCartView.getProgressDialog(this.view).dismiss();
            if (!r.status.success) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WeShopOrderCartView.showError(OrderCartSubmitTask.this.view, activity, r.status.message);
                    }
                });
                return;
            }
            activity.setResult(10009);
            Intent next;
            if (r.needPay) {
                next = new Intent(activity, PaylistActivity.class);
                next.putExtra("TID", r.tid);
                next.putExtra("toUID", 0L);
                next.putExtra("PayTypeList", r.payTypes);
            } else {
                next = new Intent(activity, BaseActivity.class);
                ActionItem a = new ActionItem();
                a.actionId = 200003;
                next.putExtra("ActionItem", a);
                next.putExtra("buyok", true);
                next.putExtra("toUID", 0L);
            }
            activity.startActivityForResult(next, 60234);
            activity.finish();
        } catch (Exception e) {
            // Any exception, from the network or from parsing, closes the dialog and is only
            // logged, so the user gets no message.
            WeShopOrderCartView.getProgressDialog(this.view).dismiss();
            ApiClient.log("OrderCartSubmitTask: " + e);
        }
    }
}
