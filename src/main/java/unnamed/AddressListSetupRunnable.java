/*
 * Wires up the management view when run. The add button gets an AddressAddClickListener that
 * points back at this runnable, and a new AddressListAdapter over the view's receivers is set on
 * its list view.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopReceiverAddressMgtView;

public final class AddressListSetupRunnable implements Runnable {
     
    final WeShopReceiverAddressMgtView mgtView;
    
    public AddressListSetupRunnable(WeShopReceiverAddressMgtView view)
    {
        this.mgtView = view;
    }
    
    @Override
    public void run()
    {
        WeShopReceiverAddressMgtView.getAddButton(mgtView).setOnClickListener(new AddressAddClickListener(this));
        AddressListAdapter adapter = new AddressListAdapter(mgtView, WeShopReceiverAddressMgtView.getActivity(mgtView));
        WeShopReceiverAddressMgtView.getListView(mgtView).setAdapter(adapter);
    }
}
