/*
 * Shows the status message of a failed city list fetch in the add view's error display.
 * CityLoadTask posts it through the view's handler.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

final class CityLoadFailedRunnable implements Runnable {
    private CityLoadTask task;
    private CityListResult cityListInfo;
    
    CityLoadFailedRunnable(CityLoadTask task, CityListResult cityListInfo)
    {
        this.task = task;
        this.cityListInfo = cityListInfo;
    }
    
    @Override
    public void run()
    {
        WeShopReceiverAddressAddView.showError(task.host.view, WeShopReceiverAddressAddView.getActivity(task.host.view), cityListInfo.status.message);
    }
}
