/*
 * Posted to the page's handler when the detail result reports failure; it passes the server's
 * message from the stored detail to the page's error display.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderDetailPage;

// 这个是更新UI线程的任务，基本也是错误消息提示任务
final class OrderDetailUiUpdater implements Runnable
{
    private OrderDetailLoader owner;

    OrderDetailUiUpdater(OrderDetailLoader owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        WeShopOrderDetailPage.showError(this.owner.page,
                WeShopOrderDetailPage.getActivity(this.owner.page),
                WeShopOrderDetailPage.getOrderDetail(this.owner.page).result.message);
    }
}
