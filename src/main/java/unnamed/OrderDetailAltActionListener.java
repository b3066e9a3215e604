/*
 * Second click handler for order detail actions; like its sibling, it passes its stored action
 * item and the page's activity to the action launcher.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopOrderDetailPage;

public final class OrderDetailAltActionListener implements View.OnClickListener
{
    private ActionItem item;
    private WeShopOrderDetailPage page;

    public OrderDetailAltActionListener(WeShopOrderDetailPage page,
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
