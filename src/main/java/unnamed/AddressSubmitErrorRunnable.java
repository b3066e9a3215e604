/*
 * Shows the failure message of an add request in the add view's error display. AddressSubmitTask
 * posts it through the view's handler.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

final class AddressSubmitErrorRunnable implements Runnable
{
	private AddressSubmitTask task;
	private AddressResponse response;
	
	AddressSubmitErrorRunnable(AddressSubmitTask task, AddressResponse response)
	{
		this.task = task;
		this.response = response;
	}
	@Override
	public void run()
	{
		WeShopReceiverAddressAddView.showError(task.parent.addressView, WeShopReceiverAddressAddView.getActivity(task.parent.addressView), response.result.message);
	}
}
