/*
 * Launches the row's goods ActionItem with the adapter's activity. Only parsed rows have non-null
 * goods, so this fits goods rows and not the blank receiver row.
 */
package unnamed;

import android.view.View;

/** A goods row of the order detail: opens the goods. */
final class OrderItemClickListener implements View.OnClickListener {
    private final OrderDetailGoodsAdapter adapter;
    private final OrderItem item;

    OrderItemClickListener(OrderDetailGoodsAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(this.adapter.activity, this.item.goods, null);
    }
}
