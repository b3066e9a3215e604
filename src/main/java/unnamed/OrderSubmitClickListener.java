/*
 * On click, launches the addressAction held in the view's order info through ActionLauncher.
 * Unlike the personal center listeners, it sets no reload flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {

	private WeShopOrderSubmitView view;

	public OrderSubmitClickListener(
			WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View paramView) {
		ActionLauncher.launch(WeShopOrderSubmitView.getActivity(view), WeShopOrderSubmitView.getOrderInfo(view).addressAction,
				null);
	}
}
