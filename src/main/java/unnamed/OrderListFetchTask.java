/*
 * Loads one page of the personal center's order list. It appends "&kid=4" to the view's config url
 * and requests the view's current page, then posts OrderListUiTask with the reply to the view's
 * handler. Any other outcome only closes the loading dialog.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class OrderListFetchTask implements Runnable {
    /**
     * Read by the posted UI tasks to reach the personal center view.
     */
    final WeShopPersonalCenterView view;

    public OrderListFetchTask(final WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            final String url = WeShopPersonalCenterView.getConfig(this.view).url + "&kid=4";
            final OrderListResponse response = ApiClient.fetchOrderList(WeShopPersonalCenterView.getHostActivity(this.view), url, WeShopPersonalCenterView.getCurrentPage(this.view), 20);
            // An unsuccessful status, like an exception, posts FetchFailureUiTask.
            if (response.status.success) {
                WeShopPersonalCenterView.getHandler(this.view).post(new OrderListUiTask(this, response));
            }
            else {
                WeShopPersonalCenterView.getHandler(this.view).post(new FetchFailureUiTask(this));
            }
        }
        catch (Exception ex) {
            WeShopPersonalCenterView.getHandler(this.view).post(new FetchFailureUiTask(this));
            ex.printStackTrace();
        }
    }
}
