/*
 * Click handler for one row of the receiver address list. It opens BaseActivity for result 60234
 * with action 200004 and the receiver at this row's index, taken from the management view's
 * receiver info.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressEditClickListener implements View.OnClickListener
{
    private AddressListAdapter host;
    private int index;
    
    ReceiverAddressEditClickListener(AddressListAdapter adapter, int index)
    {
        host = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v)
    {
        // The progress dialog is shown and dismissed within this one call, because
        // startActivityForResult returns without waiting for the result.
        WeShopReceiverAddressMgtView.getProgressDialog(host.mgtView).show();
        Intent intent = new Intent(host.activity, BaseActivity.class);
        // index must be a valid position in receivers. The element is cast to Serializable for the
        // extra, so a non-serializable element would throw ClassCastException.
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverInfo(host.mgtView).receivers.get(index));
        ActionItem item = new ActionItem();
        item.actionId = 200004;
        intent.putExtra("ActionItem", item);
        host.activity.startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(host.mgtView).dismiss();
    }
}
