/*
 * Handles taps on the address list's add button by opening BaseActivity with action 211 and with
 * flags for a new, non-first address. The result comes back under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopReceiverAddressMgtView;

final class AddressAddClickListener implements View.OnClickListener
{
	private AddressListSetupRunnable parent;
	
	AddressAddClickListener(AddressListSetupRunnable parent)
	{
		this.parent = parent;
	}
	//点击“添加”按钮，添加一条新的地址
    @Override
    public void onClick(View v) {
    	WeShopReceiverAddressMgtView.getProgressDialog(parent.mgtView).show();
        Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(parent.mgtView), BaseActivity.class);
        ActionItem action = new ActionItem();
        action.actionId = 211;
        
        intent.putExtra("IsModify", false);
        intent.putExtra("IsFirst", false);
        intent.putExtra("ActionItem", action);
        
        // AddressListResultHandler checks request code 60234 and reloads the list on result code
        // 10003. The dialog is dismissed next because startActivityForResult does not wait for the
        // result.
        WeShopReceiverAddressMgtView.getActivity(parent.mgtView).startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(parent.mgtView).dismiss();
    }
}
