/*
 * Loads order confirmation data for an action in the background while a loading dialog is shown,
 * then presents it on the UI thread. The mode given at construction decides how. Mode 0 starts a
 * BaseActivity carrying the data and the action details, mode 1 starts it for a result, and a
 * negative mode builds a WeShopOrderSubmitView inside the given container. Server or network
 * failures are shown through ActionLauncher.showError. The dialog is dismissed at the end of
 * onPostExecute on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client844777.BaseActivity;
import unnamed.R;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.WeShopOrderSubmitView;

public final class OrderConfirmTask extends AsyncTask {
    private OrderConfirmResult orderInfo;
    private Intent xIntent;
    private ActionItem params;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private InnerItem innerItem;
    private int mode;
    private LoadingDialog progressDialog;
    private Context context;

    public OrderConfirmTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.params = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = layoutRelative;
        this.layoutParams = layoutParams;
        // The dialog is shown at construction, and only onPostExecute dismisses it, so it stays up
        // until the task completes.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    private OrderConfirmResult loadOrderInfo() {

        try {
            // The action's actionParam is appended straight after the page suffix, so it must
            // bring its own query separator, unlike the cart count request, which adds "?" itself.
            this.orderInfo = new OrderConfirmResult(HttpClient.request(this.context, new StringBuilder(String.valueOf(AppConfig.getServerUrl(this.context, ""))).append("/weshop/order/WsOrderConfirm.").append(AppConfig.pageSuffix).append(this.params.actionParam).append(
                    AppConfig.getCommonParams(this.context)).toString(), 0, true, false));
        } catch (Exception e) {
            // The error is printed and swallowed, which leaves orderInfo null unless it was set
            // before; onPostExecute treats that as a network failure.
            e.printStackTrace();
        }
        return this.orderInfo;
    }

    @Override
    protected final Object doInBackground(Object[] objectArr) {

        return loadOrderInfo();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        OrderConfirmResult result = (OrderConfirmResult) obj;
        if (result != null) {
            if (result.status.success) {
                if (this.mode >= 0) {
                    // The intent carries the whole ActionItem and also its individual fields, plus
                    // the inner item.
                    this.xIntent = new Intent(this.context, BaseActivity.class);
                    this.xIntent.putExtra("WsOrderInfo", this.orderInfo);
                    this.xIntent.putExtra("ActionItem", this.params);
                    this.xIntent.putExtra("ZID", this.params.zid);
                    this.xIntent.putExtra("ActionID", this.params.actionId);
                    this.xIntent.putExtra("SourceID", this.params.sourceId);
                    this.xIntent.putExtra("ActionParam", this.params.actionParam);
                    this.xIntent.putExtra("InnerItem", this.innerItem);
                    if (!this.params.keepHistory) {
                        this.xIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // For a mode above 1 the intent is built but nothing is started.
                    if (this.mode == 0) {
                        this.context.startActivity(this.xIntent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.xIntent, 60234);
                    }
                } else {
                    WeShopOrderSubmitView v = new WeShopOrderSubmitView(this.context);
                    v.setLayoutParams(this.layoutParams);
                    v.a((BaseActivity) this.context, this.orderInfo);
                    this.container.addView(v);
                }
            } else {
                ActionLauncher.showError((Activity) this.context, result.status.message, result.status);
            }
        } else {
            ActionLauncher.showError((Activity) this.context, this.context.getString(R.string.network_fail2), null);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
