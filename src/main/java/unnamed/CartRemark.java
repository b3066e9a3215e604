/*
 * Pairs an index with a note that starts as the empty string.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderCartView;

public final class CartRemark
{
    public int index;
    String note = "";

    public CartRemark(WeShopOrderCartView view)
    {
    }
}
