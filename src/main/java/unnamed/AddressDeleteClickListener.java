/*
 * Responds to a tap on the detail view's button by showing the progress dialog and running
 * AddressDeleteTask on a new thread, which dismisses the dialog when it finishes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopReceiverAddressDetailView;

public final class AddressDeleteClickListener implements View.OnClickListener {
    final WeShopReceiverAddressDetailView detailView;
    
    public AddressDeleteClickListener(WeShopReceiverAddressDetailView view)
    {
        this.detailView = view;
    }
    
    @Override
    public void onClick(View v) {
        WeShopReceiverAddressDetailView.getProgressDialog(detailView).show();
        new Thread(new AddressDeleteTask(this)).start();
    }
}
