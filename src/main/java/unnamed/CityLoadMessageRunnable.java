/*
 * Shows the weshop_address_no_city string in the add view's error display. It reaches that view
 * through the CityLoadPostRunnable and CityLoadTask chain.
 */
package unnamed;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

final class CityLoadMessageRunnable implements Runnable {
    private CityLoadPostRunnable task;
    
    CityLoadMessageRunnable(CityLoadPostRunnable task)
    {
        this.task = task;
    }
    @Override
    public void run()
    {
        WeShopReceiverAddressAddView.showError(task.task.host.view, WeShopReceiverAddressAddView.getActivity(task.task.host.view), task.task.host.view.getResources().getString(R.string.weshop_address_no_city));
    }
}
