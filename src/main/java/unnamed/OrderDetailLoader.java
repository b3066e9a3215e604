/*
 * Background loader for the order detail. It fetches the detail for the activity's source id and
 * stores it on the page. It then refreshes the page on success, or posts an error task to the
 * page's handler on a failed result or an exception.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable
{
    // 这个成员变量是对应目前控制器的view
    final WeShopOrderDetailPage        page;

    public OrderDetailLoader(WeShopOrderDetailPage page)
    {
        this.page = page;
    }

    // 请求订单详情，成功则刷新页面，否则在UI线程显示错误信息
    @Override
    public final void run()
    {
        
        try
        {
            // The detail is stored before its result is checked, so the posted updater can read
            // the server's message from the page.
            WeShopOrderDetailPage.setOrderDetail(
                    this.page,
                    ApiClient.requestOrderDetail(WeShopOrderDetailPage.getActivity(this.page),
                            WeShopOrderDetailPage.getActivity(this.page).viewConfig.sourceId));
            // 判断数据对象是否有效，如果无效消息提醒UI线程
            if (!WeShopOrderDetailPage.getOrderDetail(this.page).result.success)
                WeShopOrderDetailPage.getHandler(this.page).post(
                        new OrderDetailUiUpdater(this));
            else
                page.refreshView();
        }
        catch (Exception e)
        {
            // 异常需要打印
            e.printStackTrace();
            // 在UI线程显示异常信息
            WeShopOrderDetailPage.getHandler(this.page).post(
                    new OrderDetailErrorUpdater(this, e));
        }
    }
}
