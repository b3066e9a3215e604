/*
 * Click handler that launches one action item from the order detail page through the action
 * launcher, with the page's activity as context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopOrderDetailPage;

public final class OrderDetailActionListener implements View.OnClickListener
{
    private ActionItem item;
    private WeShopOrderDetailPage page;

    public OrderDetailActionListener(WeShopOrderDetailPage page,
            ActionItem item)
    {
        this.page = page;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        ActionLauncher.launch(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
    }
}
