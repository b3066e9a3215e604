/*
 * Shows the order cart's progress dialog, then loads receivers on a new thread through
 * OrderCartReceiverRunnable, which reaches the cart view through this listener's package-visible
 * orderCartView field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopOrderCartView;

/** The order cart's receiver area: loads the receivers and opens the receiver list. */
public final class OrderCartReceiverClickListener implements View.OnClickListener {
    final WeShopOrderCartView orderCartView;

    public OrderCartReceiverClickListener(WeShopOrderCartView orderCartView) {
        this.orderCartView = orderCartView;
    }

    @Override
    public void onClick(View v) {
        WeShopOrderCartView.getProgressDialog(this.orderCartView).show();
        new Thread(new OrderCartReceiverRunnable(this)).start();
    }
}
