/*
 * Handles results from screens started with request code 60234 by the city selection view.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client844777.view.WeShopSelectCityView;

public final class SelectCityResultListener
    implements ActivityResultListener
{
    private WeShopSelectCityView view;

    public SelectCityResultListener(WeShopSelectCityView view)
    {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data)
    {
        // Result 10000 is passed up with its data before the activity finishes. 10001 finishes it
        // without setting a result, and any other code leaves it open.
        if(reqCode == 60234 && resultCode == 10000)
        {
            WeShopSelectCityView.getActivity(view).setResult(10000, data);
            WeShopSelectCityView.getActivity(view).finish();
        } else
        if(reqCode == 60234 && resultCode == 10001)
        {
            WeShopSelectCityView.getActivity(view).finish();
        }
    }
}
