/*
 * Refreshes the total-price text whenever the quantity changes.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopDetailPageView;

public final class QuantityPriceListener implements QuantityListener {
	private WeShopDetailPageView view;
	
	public QuantityPriceListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onQuantityChanged(int quantity) {
		// Reads the quantity from the picker rather than from the argument. It formats quantity
		// times unit price to two decimals after the currency symbol, so 3 at 12.5 gives the
		// symbol followed by 37.50.
		WeShopDetailPageView.getTotalPriceView(this.view).setText(WeShopDetailPageView.getDetail(this.view).item.priceInfo.currencySymbol + String.format("%.2f", new Object[]{
		Double.valueOf(WeShopDetailPageView.getQuantityPicker(this.view).getQuantity() * WeShopDetailPageView.getUnitPrice(this.view))}));
	}

}
