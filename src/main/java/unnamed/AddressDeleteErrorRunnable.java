/*
 * Shows the server's failure message from AddressDeleteTask in an info alert with one OK button.
 * AddressDeleteTask posts it through the detail view's handler rather than running it on its own
 * thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopReceiverAddressDetailView;

final class AddressDeleteErrorRunnable implements Runnable {
	private AddressDeleteTask task;
	private ApiResult result;
	
	AddressDeleteErrorRunnable(AddressDeleteTask task, ApiResult result)
	{
		this.task = task;
		this.result = result;
	}
	@Override
	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(task.parent.detailView))
        .setIcon(R.drawable.ic_dialog_info);
        builder.setTitle(R.string.weshop_title_info);
        builder.setMessage(result.message);
        // DeleteErrorDismissListener gets this runnable, so it can reach back to the task and its
        // detail view.
        builder.setNeutralButton(R.string.weshop_ok, new DeleteErrorDismissListener(this));
        builder.show();
	}
}
