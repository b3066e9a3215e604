/*
 * Fetches the receiver list with ApiClient.fetchReceiverInfo. On failure it shows the server
 * message in an info alert on the UI thread. On success with receivers it hands the data to the
 * management view and refreshes its adapter.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopReceiverAddressMgtView;

public final class AddressListLoadTask implements Runnable
{
    private WeShopReceiverAddressMgtView mgtView;
    
    public AddressListLoadTask(WeShopReceiverAddressMgtView view)
    {
        this.mgtView = view;
    }
    
    @Override
    public void run()
    {
        try
        {
            ReceiverInfoBean rib = ApiClient.fetchReceiverInfo(WeShopReceiverAddressMgtView.getActivity(mgtView));
            if (!rib.result.success)
            {
                // The alert goes through runOnUiThread, so it is built on the UI thread whichever
                // thread runs this task.
                WeShopReceiverAddressMgtView.getActivity(mgtView).runOnUiThread(new Runnable() {
                    public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(mgtView))
                .setIcon(R.drawable.ic_dialog_info);
                builder.setTitle(R.string.weshop_title_info);
                builder.setMessage(rib.result.message);
                builder.setNeutralButton(R.string.weshop_ok, new ListErrorDismissListener(AddressListLoadTask.this));
                builder.show();
                    }
                });
            }
            else
            {
                // A successful reply without receivers leaves the view and the adapter as they
                // were.
                if (rib.hasReceivers)
                {
                    WeShopReceiverAddressMgtView.showReceivers(mgtView, rib);
                    WeShopReceiverAddressMgtView.refreshAdapter(mgtView);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
}
