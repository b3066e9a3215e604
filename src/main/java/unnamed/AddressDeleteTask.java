/*
 * Runs on the thread AddressDeleteClickListener starts. It marks the detail view's receiver as
 * default and sends it through ApiClient.submitReceiver. On success it returns result code 10003
 * and closes the activity; otherwise it posts AddressDeleteErrorRunnable with the failure.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopReceiverAddressDetailView;

final class AddressDeleteTask implements Runnable
{
    final AddressDeleteClickListener parent;
    
    AddressDeleteTask(AddressDeleteClickListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void run()
    {
        // The flag is set on the shared receiver object before the submit, so it stays set even
        // when the call fails.
        WeShopReceiverAddressDetailView.getReceiver(parent.detailView).isDefault = true;
        try
        {
            ApiResult result = ApiClient.submitReceiver(WeShopReceiverAddressDetailView.getActivity(parent.detailView), WeShopReceiverAddressDetailView.getReceiver(parent.detailView));
            if (!result.success)
            {
                WeShopReceiverAddressDetailView.getHandler(parent.detailView).post(new AddressDeleteErrorRunnable(this, result));
            }
            else
            {
                Intent intent = new Intent();
                WeShopReceiverAddressDetailView.getActivity(parent.detailView).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(parent.detailView).finish();
            }
            // The progress dialog is dismissed on the normal path and again in the catch, so it
            // closes whatever the outcome. Exceptions are only printed.
            WeShopReceiverAddressDetailView.getProgressDialog(parent.detailView).dismiss();
        }
        catch (Exception e)
        {
            WeShopReceiverAddressDetailView.getProgressDialog(parent.detailView).dismiss();
            e.printStackTrace();
        }
    }
}
