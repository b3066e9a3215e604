/*
 * Serializable pair of price strings; the view passed to the constructor is not stored.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

public final class PriceInfo implements java.io.Serializable {
    public String currency;
    public String amount;

    public PriceInfo(final WeShopOrderSubmitView view) {
    }
}
