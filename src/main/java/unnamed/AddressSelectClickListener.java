/*
 * Picks a receiver from the management list. The tapped row's receiver goes back to the caller as
 * ReceiverInfo with result code 10002, and the management screen finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressSelectClickListener implements View.OnClickListener
{
	private AddressListAdapter adapter;
	/**
	 * Fixed when the row is bound. AddressListAdapter makes a new listener on each bind, so the
	 * position matches the row.
	 */
	private int position;
	
	AddressSelectClickListener(AddressListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	//点击ListView的name部分
    @Override
    public void onClick(View v) {
    	WeShopReceiverAddressMgtView.getProgressDialog(adapter.mgtView).show();
        Intent intent = new Intent();
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverInfo(adapter.mgtView).receivers.get(position));
        
        adapter.activity.setResult(10002, intent);
        adapter.activity.finish();
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.mgtView).dismiss();
    }
}
