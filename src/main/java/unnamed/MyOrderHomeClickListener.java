/*
 * Home button handler that brings the main activity forward and closes every activity stacked
 * above it; with SINGLE_TOP the running main instance receives the intent rather than a new one
 * being created.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.main;
import cn.zhui.client844777.view.WeShopMyOrderView;

public final class MyOrderHomeClickListener implements View.OnClickListener
{
    private WeShopMyOrderView view;

    public MyOrderHomeClickListener(WeShopMyOrderView view)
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
