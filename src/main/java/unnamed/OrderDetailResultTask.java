/*
 * Runs on its own thread; when its stored code is 60235, it starts the page's reload task on yet
 * another thread, and any other code does nothing.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderDetailPage;

final class OrderDetailResultTask implements Runnable
{
    private OrderDetailResultListener listener;
    private int requestCode;

    OrderDetailResultTask(OrderDetailResultListener listener,
            int requestCode)
    {
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public final void run()
    {
        if (this.requestCode == 60235)
        {
            new Thread(WeShopOrderDetailPage.getReloadTask(listener.page)).start();
        }
    }
}
