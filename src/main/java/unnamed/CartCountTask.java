/*
 * Fetches the shopping cart count in the background from the server's cart list endpoint. On the
 * UI thread it stores the count in MyApplication.cartCount, then either updates a count badge or
 * refreshes an adapter. Failures are reported through ActionLauncher.showError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client844777.MyApplication;
import unnamed.R;

public final class CartCountTask extends AsyncTask {
    private CartCountResult cartInfo;
    private TextView countView;
    private Context context;
    private ResultListAdapter adapter;

    public CartCountTask(Context context, TextView textView, ResultListAdapter adapter) {
        this.context = context;
        this.countView = textView;
        this.adapter = adapter;
    }

    /**
     * Any exception is printed and swallowed. The method then returns whatever cartInfo holds,
     * which is null unless an earlier call succeeded.
     */
    private CartCountResult loadCartCount() {

        try {
            this.cartInfo = new CartCountResult(HttpClient.request(this.context, new StringBuilder(String.valueOf(AppConfig.getServerUrl(this.context, ""))).append("/weshop/order/WsShopCartListSimple.").append(AppConfig.pageSuffix).append(
                    "?").append(AppConfig.getCommonParams(this.context)).toString(), 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.cartInfo;
    }

    @Override
    protected final Object doInBackground(Object[] params) {

        return loadCartCount();
    }

    @Override
    protected final void onPostExecute(Object result) {
        CartCountResult countResult = (CartCountResult) result;
        if (countResult != null) {
            if (countResult.status.success) {
                MyApplication.cartCount = this.cartInfo.count;
                // The badge is changed only when a view was given and no adapter was; when an
                // adapter is given, only the list is refreshed.
                if (!(this.countView == null || this.adapter != null)) {
                    // A count of 0 or less hides the badge; a count of 3 shows it with the text
                    // "3".
                    if (this.cartInfo.count > 0) {
                        this.countView.setVisibility(View.VISIBLE);
                        this.countView.setText("" + this.cartInfo.count);
                    } else {
                        this.countView.setVisibility(View.GONE);
                    }
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            } else {
                ActionLauncher.showError((Activity) this.context, countResult.status.message, countResult.status);
            }
        } else {
            // A null result means the request failed or threw, so a generic network error string
            // is shown.
            ActionLauncher.showError((Activity) this.context, this.context.getString(R.string.network_fail2), null);
        }
        super.onPostExecute(countResult);
    }
}
