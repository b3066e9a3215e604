/*
 * Checks that the order has a receiving address before submitting. With an address, it shows the
 * loading dialog and runs OrderSubmitTask on a new thread. Without one, it only shows a toast
 * asking for the address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

public final class OrderCheckClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;

	public OrderCheckClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View paramView) {
		if (WeShopOrderSubmitView.getOrderInfo(view).address != null) {
			WeShopOrderSubmitView.getLoadingDialog(view).show();
			new Thread(new OrderSubmitTask(this)).start();
			return;
		}
		WeShopOrderSubmitView.showToast(view, WeShopOrderSubmitView.getActivity(view),"请填写收货地址！");
	}
}
