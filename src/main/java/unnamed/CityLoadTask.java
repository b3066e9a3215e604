/*
 * Loads the city list with ApiClient.getCityList and picks one of three outcomes. A failed status
 * posts CityLoadFailedRunnable. A list with hasMore opens BaseActivity with action 200005 under
 * request code 60234. Anything else posts CityLoadPostRunnable, which ends in a no-city message.
 * The progress dialog on host.view is dismissed in every case, including exceptions.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopReceiverAddressAddView;

final class CityLoadTask implements Runnable
{
    final AddressSaveClickListener host;
    
    CityLoadTask(AddressSaveClickListener host)
    {
        this.host = host;
    }
    
    @Override
    public void run()
    {
        try
        {
            CityListResult cityListInfo = ApiClient.getCityList(WeShopReceiverAddressAddView.getActivity(host.view), 1);
            if (!cityListInfo.status.success)
            {
                WeShopReceiverAddressAddView.getHandler(host.view).post(new CityLoadFailedRunnable(this, cityListInfo));
            }
            else if (cityListInfo.hasMore)
            {
                Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(host.view), BaseActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("cityListInfo", cityListInfo);
                // The opened screen starts at level 0. CityPickResultHandler reads its result code
                // 10000 and the returned preCity list.
                data.putInt("level", 0);
                intent.putExtras(data);
                ActionItem action = new ActionItem();
                action.actionId = 200005;
                intent.putExtra("ActionItem", action);
                WeShopReceiverAddressAddView.getActivity(host.view).startActivityForResult(intent, 60234);
            }
            else
            {
                WeShopReceiverAddressAddView.getHandler(host.view).post(new CityLoadPostRunnable(this));
            }
            host.view.dialog.dismiss();
        }
        catch (Exception e) {
            host.view.dialog.dismiss();
            e.printStackTrace();
       }
    }
}
