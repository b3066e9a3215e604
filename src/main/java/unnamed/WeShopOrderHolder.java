/*
 * Holds a WeShopMyOrderView and passes each MyOrderData given to bind straight to its
 * setOrderData.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMyOrderView;

public class WeShopOrderHolder {
	public final WeShopMyOrderView view;
	
	public WeShopOrderHolder(WeShopMyOrderView view) {
		this.view = view;
	}
	
	public void bind(MyOrderData item) {
		this.view.setOrderData(item);
	}
}
