/*
 * Launches the first entry of the OrderItem's actions with the adapter's activity. The item must
 * hold at least one action whenever this listener is attached.
 */
package unnamed;

import android.view.View;

/** The first button of an order goods row: runs the row's first action. */
final class OrderGoodsFirstActionListener implements View.OnClickListener {
    private final OrderDetailGoodsAdapter adapter;
    private final OrderItem item;

    OrderGoodsFirstActionListener(OrderDetailGoodsAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(this.adapter.activity, this.item.actions.get(0), null);
    }
}
