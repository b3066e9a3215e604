/*
 * Runs on the thread ReceiverSelectClickListener starts when the order already has an address. It
 * fetches the receiver info and opens BaseActivity with it and ActionItem 210 under request code
 * 60234, the code ReceiverResultListener checks for. It then closes the loading dialog the click
 * listener showed. An exception still closes the dialog but opens nothing.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopOrderSubmitView;

final class ReceiverLoadTask implements Runnable {
    private ReceiverSelectClickListener parent;

    ReceiverLoadTask(final ReceiverSelectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            final ReceiverInfoBean data = ApiClient.fetchReceiverInfo(WeShopOrderSubmitView.getActivity(this.parent.view));
            final Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.parent.view), BaseActivity.class);
            final ActionItem actionItem = new ActionItem();
            actionItem.actionId = 210;
            intent.putExtra("ReceiverInfo", data);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderSubmitView.getActivity(this.parent.view).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getLoadingDialog(this.parent.view).dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            WeShopOrderSubmitView.getLoadingDialog(this.parent.view).dismiss();
        }
    }
}
