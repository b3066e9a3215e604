/*
 * Runs on the UI thread after an order-page load throws. It clears the loading state of the
 * MyOrderLoader's view, then shows the exception's message, or the network_fail2 string when that
 * message is null.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopMyOrderView;

/** Shows why an order page could not be loaded (UI thread). */
final class MyOrderErrorUpdater implements Runnable {
    private final MyOrderLoader owner;
    private final Exception error;

    MyOrderErrorUpdater(MyOrderLoader owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    /**
     * Shared with MyOrderUiUpdater, so both failure paths clear the loading flag, hide the loading
     * view and dismiss the progress dialog the same way.
     */
    static void reset(WeShopMyOrderView v) {
        WeShopMyOrderView.setLoading(v, false);
        WeShopMyOrderView.getLoadingView(v).setVisibility(View.GONE);
        WeShopMyOrderView.getProgressDialog(v).dismiss();
    }

    @Override
    public void run() {
        reset(this.owner.view);
        String msg = this.error.getMessage();
        WeShopMyOrderView.showError(this.owner.view, WeShopMyOrderView.getActivity(this.owner.view),
                msg != null ? msg : WeShopMyOrderView.getActivity(this.owner.view).getString(R.string.network_fail2));
    }
}
