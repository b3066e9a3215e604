/*
 * One row of the two-column goods grid; the adapter accepts a null rightItem.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopShopHomeView;

public final class ShopGoodsRow {
	public ShopGoodsRow(WeShopShopHomeView homeView) {
	}
	
	public GoodsInfo leftItem;
	
	public GoodsInfo rightItem;
}
