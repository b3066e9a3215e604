/*
 * Handles the quantity dialog's confirm button. It closes the dialog and, under the condition
 * below, re-queries freight for the new count on a new thread through StockCheckTask.
 * StockCheckUiTask then commits the count and the total.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

final class BuyCountConfirmListener implements View.OnClickListener {
    final BuyCountClickListener parent;

    BuyCountConfirmListener(final BuyCountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final View view) {
        WeShopOrderSubmitView.getQuantityDialog(this.parent.view).dismiss();
        // Re-query freight only when the count changed and a receiver is already chosen
        if (WeShopOrderSubmitView.isCountChanged(this.parent.view)
                && WeShopOrderSubmitView.getReceiverId(this.parent.view) != 0L
                && WeShopOrderSubmitView.getReceiverId(this.parent.view) > 0L) {
            new Thread(new StockCheckTask(this)).start();
        }
    }
}
