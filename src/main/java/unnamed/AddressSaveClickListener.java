/*
 * On click, shows the view's dialog first and then runs CityLoadTask on a new thread, keeping that
 * work off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener {
	final WeShopReceiverAddressAddView view;

	public AddressSaveClickListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View paramView) {
		view.dialog.show();
		new Thread(new CityLoadTask(this)).start();
	}
}
