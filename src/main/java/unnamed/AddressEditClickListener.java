/*
 * Opens BaseActivity with action 213 to edit the receiver shown in the detail view. The receiver
 * goes as ReceiverInfo with IsModify true, under request code 60234, which
 * AddressDetailResultHandler matches.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopReceiverAddressDetailView;

public final class AddressEditClickListener implements View.OnClickListener {
    
    private WeShopReceiverAddressDetailView detailView;
    public AddressEditClickListener(WeShopReceiverAddressDetailView view)
    {
        this.detailView = view;
    }
    
    @Override
    public void onClick(View v) {
        WeShopReceiverAddressDetailView.getProgressDialog(detailView).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(detailView), BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiver(detailView));
        ActionItem action = new ActionItem();
        action.actionId = 213;
        intent.putExtra("ActionItem", action);
        WeShopReceiverAddressDetailView.getActivity(detailView).startActivityForResult(intent, 60234);
        // The dialog is dismissed right after the launch call, since startActivityForResult does
        // not wait for the result. It only covers building and sending the intent.
        WeShopReceiverAddressDetailView.getProgressDialog(detailView).dismiss();
    }

}
