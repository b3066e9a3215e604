/*
 * Loads the first page of the user's orders in the background for an order-list action, then shows
 * the result in one of two ways. The constructor shows a loading dialog at once, and
 * doInBackground calls ApiClient with the action's parameter. On the UI thread, onPostExecute then
 * reports an error, or starts BaseActivity with the orders and the action's fields as extras, or
 * builds a WeShopMyOrderView and adds it to the container. The mode given at construction picks
 * starting or embedding, and the dialog is dismissed in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.WeShopMyOrderView;

/**
 * Opens "my orders" filtered by the action's parameter ("FilterType=N"): loads page 1, then starts
 * BaseActivity with it (mode 0, or 1 for result 60234) or adds the list to the container (mode < 0).
 */
public final class FilterListTask extends AsyncTask {
    private final Context context;
    private final ActionItem action;
    /**
     * Zero or above starts an activity; below zero embeds the list in container using lp.
     */
    private final int mode;
    private final InnerItem inner;
    private final LayoutRelative container;
    private final RelativeLayout.LayoutParams lp;
    private final LoadingDialog dialog;

    public FilterListTask(Context context, ActionItem action, int mode, InnerItem inner, LayoutRelative container, RelativeLayout.LayoutParams lp) {
        this.context = context;
        this.action = action;
        this.mode = mode;
        this.inner = inner;
        this.container = container;
        this.lp = lp;
        // The spinner appears when the task is constructed, before execute, so the context must be
        // able to show dialogs at that point.
        this.dialog = LoadingDialog.create(context);
        this.dialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            // Any exception becomes a null result, which onPostExecute reports as a generic error.
            return ApiClient.requestMyOrders(this.context, this.action.actionParam, 20, 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The error paths and the start-for-result path cast context to Activity, and the embed
        // path casts it to BaseActivity, so the context must be one.
        MyOrderData orders = (MyOrderData) result;
        if (orders == null) {
            // A null result means the request threw, so a fixed string resource is shown instead
            // of a server message.
            ActionLauncher.showError((Activity) this.context, this.context.getString(0x7f07000f), null);
        } else if (!orders.result.success) {
            // The server's own message is shown together with the full result object.
            ActionLauncher.showError((Activity) this.context, orders.result.message, orders.result);
        } else if (this.mode >= 0) {
            Intent intent = new Intent(this.context, BaseActivity.class);
            intent.putExtra("MyOrderList", orders);
            intent.putExtra("ActionItem", this.action);
            intent.putExtra("ZID", this.action.zid);
            intent.putExtra("ActionID", this.action.actionId);
            intent.putExtra("SourceID", this.action.sourceId);
            intent.putExtra("ActionParam", this.action.actionParam);
            intent.putExtra("InnerItem", this.inner);
            // setFlags replaces all flags, so NO_HISTORY is the only flag set when history is not
            // kept.
            if (!this.action.keepHistory) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            // Mode 0 starts the page plainly; mode 1 starts it for result code 60234, so the
            // caller's onActivityResult can match it. Other non-negative modes build the intent
            // but start nothing.
            if (this.mode == 0) {
                this.context.startActivity(intent);
            } else if (this.mode == 1) {
                ((Activity) this.context).startActivityForResult(intent, 60234);
            }
        } else {
            WeShopMyOrderView orderView = new WeShopMyOrderView(this.context);
            orderView.setLayoutParams(this.lp);
            orderView.setup((BaseActivity) this.context, orders);
            this.container.addView(orderView);
        }
        // Dismissed after every branch, including the error alerts, so the spinner never outlives
        // the task.
        this.dialog.dismiss();
    }
}
