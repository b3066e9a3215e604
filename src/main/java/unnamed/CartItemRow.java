package unnamed;

import cn.zhui.client844777.view.WeShopOrderCartView;

/**
 * Per-shop row state whose message and price are filled in by the freight update.
 */
public final class CartItemRow
{
    public int shopId;
    public String message;
    public String price;

    public CartItemRow(WeShopOrderCartView view)
    {
    }
}
