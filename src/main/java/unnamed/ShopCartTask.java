/*
 * Loads the shop cart list through ApiClient in the background while a loading dialog is shown,
 * then presents it on the UI thread. Mode 0 starts a BaseActivity carrying the cart and the
 * action's details, mode 1 starts it for a result, and a negative mode adds a WeShopCartView to
 * the given container. Failed or missing results are shown through ActionLauncher.showError before
 * the dialog is dismissed.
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
import cn.zhui.client844777.view.WeShopCartView;

public final class ShopCartTask extends AsyncTask {
    private CartResult cartInfo;
    private Intent xIntent;
    private ActionItem params;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private InnerItem innerItem;
    private int mode;
    private LoadingDialog progressDialog;
    private Context context;

    public ShopCartTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.params = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = layoutRelative;
        this.layoutParams = layoutParams;
        // The dialog appears as soon as the task is built and stays up until onPostExecute
        // dismisses it.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    private CartResult loadShopCart() {

        // Any exception is printed and swallowed; cartInfo then stays null unless it was set
        // before, which onPostExecute shows as a network failure.
        try {
            this.cartInfo = ApiClient.getShopCartList(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.cartInfo;
    }

    @Override
    protected final Object doInBackground(Object[] objectArr) {

        return loadShopCart();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        CartResult result = (CartResult) obj;
        if (result != null) {
            if (result.status.success) {
                if (this.mode >= 0) {
                    this.xIntent = new Intent(this.context, BaseActivity.class);
                    // The cart data travels under the extra key ShopCartListInfo, next to the same
                    // action fields that OrderConfirmTask sends.
                    this.xIntent.putExtra("ShopCartListInfo", this.cartInfo);
                    this.xIntent.putExtra("ActionItem", this.params);
                    this.xIntent.putExtra("ZID", this.params.zid);
                    this.xIntent.putExtra("ActionID", this.params.actionId);
                    this.xIntent.putExtra("SourceID", this.params.sourceId);
                    this.xIntent.putExtra("ActionParam", this.params.actionParam);
                    this.xIntent.putExtra("InnerItem", this.innerItem);
                    if (!this.params.keepHistory) {
                        // Set only when the action does not keep history. It replaces
                        // earlier flags.
                        this.xIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Modes above 1 start nothing, and the built intent is only kept in xIntent.
                    if (this.mode == 0) {
                        this.context.startActivity(this.xIntent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.xIntent, 60234);
                    }
                } else {
                    // For a negative mode, the view is filled from the cart data and attached with
                    // the layout parameters given at construction.
                    WeShopCartView v = new WeShopCartView(this.context);
                    v.setLayoutParams(this.layoutParams);
                    v.a((BaseActivity) this.context, this.cartInfo);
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
