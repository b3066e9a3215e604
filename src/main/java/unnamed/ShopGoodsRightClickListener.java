/*
 * Opens the item detail of the goods in the right cell of a shop row by launching its action item.
 */
package unnamed;

import android.view.View;

/** Opens the goods of the right cell of a shop row (its item detail). */
final class ShopGoodsRightClickListener implements View.OnClickListener {
    private final ShopGoodsAdapter adapter;
    private final GoodsInfo goods;

    ShopGoodsRightClickListener(ShopGoodsAdapter adapter, GoodsInfo goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // The action is taken from the goods bound when the row was drawn.
        ActionLauncher.launch(this.adapter.activity, this.goods.actionItem, null);
    }
}
