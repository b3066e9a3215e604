/*
 * A dialog button listener that does nothing on click. The add view passed to the constructor is
 * not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public NoOpDialogClickListener(WeShopReceiverAddressAddView addressView)
    {
        
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }
}
