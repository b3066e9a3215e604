/*
 * Click handler that launches the second action of the loaded order detail after marking it
 * disabled; the detail must hold at least two actions.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopOrderDetailPage;

public final class OrderDetailRetryListener implements View.OnClickListener
{
    private WeShopOrderDetailPage page;

    public OrderDetailRetryListener(WeShopOrderDetailPage page)
    {
        this.page = page;
    }

    @Override
    public final void onClick(View view)
    {
        ((ActionItem) WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1)).enabled = false;
        // The same action object that was just disabled is passed to the launcher.
        ActionLauncher.launch(WeShopOrderDetailPage.getActivity(this.page),
                (ActionItem) WeShopOrderDetailPage.getOrderDetail(this.page).actions
                        .get(1), null);
    }
}
