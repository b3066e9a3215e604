/*
 * Posted by the detail loader when the request throws; it passes the exception's message to the
 * page's error display on the page's activity.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderDetailPage;

// 这个的目的是在UI线程弹出错误的消息提示
final class OrderDetailErrorUpdater implements Runnable
{
    private OrderDetailLoader owner;
    private Exception ex;

    OrderDetailErrorUpdater(OrderDetailLoader owner,
            Exception ex)
    {
        this.owner = owner;
        this.ex = ex;
    }

    @Override
    public final void run()
    {
        WeShopOrderDetailPage.showError(this.owner.page,
                WeShopOrderDetailPage.getActivity(this.owner.page), this.ex.getMessage());
    }
}
