/*
 * Launches the second entry of the OrderItem's actions with the adapter's activity. The item must
 * hold at least two actions whenever this listener is attached.
 */
package unnamed;

import android.view.View;

/** The second button of an order goods row: runs the row's second action. */
final class OrderGoodsSecondActionListener implements View.OnClickListener {
    private final OrderDetailGoodsAdapter adapter;
    private final OrderItem item;

    OrderGoodsSecondActionListener(OrderDetailGoodsAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(this.adapter.activity, this.item.actions.get(1), null);
    }
}
