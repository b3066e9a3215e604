/*
 * Reloads the management view's receiver list when a screen started with request code 60234
 * returns result code 10003, as AddressSubmitTask and AddressDeleteTask do on success. Every other
 * result is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopReceiverAddressMgtView;

public final class AddressListResultHandler implements ActivityResultListener {
    
    private WeShopReceiverAddressMgtView mgtView;
    
    public AddressListResultHandler(WeShopReceiverAddressMgtView view)
    {
        this.mgtView = view;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 60234)
        {
            if (resultCode == 10003)
            {
                WeShopReceiverAddressMgtView.loadReceivers(mgtView);
            }
        }
    }
    
}
