/*
 * Background loader for one page of orders. It marks the view as loading and requests 20 orders
 * for the current page, then either posts a UI update for a failed result or calls the view's
 * load-complete hook.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMyOrderView;

public final class MyOrderLoader implements Runnable
{
    final WeShopMyOrderView view;

    public MyOrderLoader(WeShopMyOrderView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        // Set before the request so the scroll listener does not start a second page load
        // meanwhile.
        WeShopMyOrderView.setLoading(this.view, true);
        try
        {
            WeShopMyOrderView.setResponse(
                    this.view,
                    ApiClient.requestMyOrders(
                            WeShopMyOrderView.getActivity(this.view),
                            WeShopMyOrderView.getActivity(this.view).viewConfig.actionParam, 20,
                            WeShopMyOrderView.getPageNum(this.view)));
            if (!WeShopMyOrderView.getResponse(this.view).result.success)
                WeShopMyOrderView.getRefreshHandler(this.view).post(new MyOrderUiUpdater(this));
            else
            {
                WeShopMyOrderView.onLoadComplete(this.view);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On an exception the flag is cleared here so later scrolls can load again, and the
            // error goes to the UI thread.
            WeShopMyOrderView.setLoading(this.view, false);
            WeShopMyOrderView.getRefreshHandler(this.view).post(
                    new MyOrderErrorUpdater(this, e));
        }
    }
}
