/*
 * Returns from the order list to the main activity. CLEAR_TOP finishes the activities above an
 * existing main instance, and SINGLE_TOP lets that instance take the intent instead of being
 * recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.main;
import cn.zhui.client844777.view.WeShopMyOrderView;

public final class MyOrderBackClickListener implements View.OnClickListener
{
    private WeShopMyOrderView view;

    public MyOrderBackClickListener(WeShopMyOrderView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked)
    {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(this.view),
                main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(this.view).startActivity(intent);
    }
}
