/*
 * One row of PairListAdapter: leftItem fills the left cell, and rightItem, when not null, fills
 * the right one.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class AddressPair {
	public GoodsInfo leftItem;
	public GoodsInfo rightItem;

	public AddressPair(WeShopPersonalCenterView paramAppView) {
		
	}
}
