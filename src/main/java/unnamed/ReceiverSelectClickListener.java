/*
 * Handles the select-receiver button and shows the loading dialog first. Without an address on the
 * order, it opens BaseActivity directly with ActionItem 211, IsModify false and IsFirst true, then
 * closes the dialog itself. With an address, it hands off to ReceiverLoadTask on a new thread,
 * which closes the dialog. Both paths use request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopOrderSubmitView;

public final class ReceiverSelectClickListener implements View.OnClickListener {
    final WeShopOrderSubmitView view;

    public ReceiverSelectClickListener(final WeShopOrderSubmitView view) {
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        WeShopOrderSubmitView.getLoadingDialog(this.view).show();
        if (!WeShopOrderSubmitView.getOrderInfo(this.view).hasAddress) {
            final Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.view), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            final ActionItem actionItem = new ActionItem();
            actionItem.actionId = 211;
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderSubmitView.getActivity(this.view).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getLoadingDialog(this.view).dismiss();
        }
        else {
            new Thread(new ReceiverLoadTask(this)).start();
        }
    }
}
