/*
 * Shows the message of a failed edit-mode submit in the add view's error display.
 * AddressSubmitTask posts it through the view's handler.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

final class AddressValidateErrorRunnable implements Runnable {
	private AddressSubmitTask task;
	private ApiResult result;
	
	AddressValidateErrorRunnable(AddressSubmitTask task, ApiResult result)
	{
		this.task = task;
		this.result = result;
	}
	@Override
	public void run()
	{
		WeShopReceiverAddressAddView.showError(task.parent.addressView, WeShopReceiverAddressAddView.getActivity(task.parent.addressView), result.message);
	}
}
