/*
 * Background step for choosing a receiver. It fetches the current receiver info, then starts
 * BaseActivity for a result with request code 60234, passing an ActionItem whose actionId is 210
 * and the info as ReceiverInfo. The progress dialog is dismissed on success and on failure.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopOrderCartView;

final class OrderCartReceiverRunnable implements Runnable {
    private OrderCartReceiverClickListener owner;

    OrderCartReceiverRunnable(OrderCartReceiverClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		try
		{
			ReceiverInfoBean receiverInfo = ApiClient.fetchReceiverInfo(WeShopOrderCartView.getActivity(owner.orderCartView));
            Intent intent = new Intent(WeShopOrderCartView.getActivity(owner.orderCartView), BaseActivity.class);
            ActionItem action = new ActionItem();
            action.actionId = 210;
            intent.putExtra("ReceiverInfo", receiverInfo);
            intent.putExtra("ActionItem", action);
            // OrderCartActivityResultHandler checks this same request code when the result comes
            // back.
            WeShopOrderCartView.getActivity(owner.orderCartView).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getProgressDialog(owner.orderCartView).dismiss();
		}
        catch (Exception e)
		{
			e.printStackTrace();
            WeShopOrderCartView.getProgressDialog(owner.orderCartView).dismiss();
		}
	}
}
