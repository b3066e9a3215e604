/*
 * Counterpart of OrderListFetchTask for another list. It appends "&kid=3" to the view's config url
 * and requests the view's pending page instead of its current page. Success posts
 * PendingListUiTask with the reply, while an unsuccessful status or any exception posts
 * PendingFetchFailureTask.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

public final class PendingListFetchTask implements Runnable {
    final WeShopPersonalCenterView view;

    public PendingListFetchTask(final WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            final String url = WeShopPersonalCenterView.getConfig(this.view).url + "&kid=3";
            final OrderListResponse response = ApiClient.fetchOrderList(WeShopPersonalCenterView.getHostActivity(this.view), url, WeShopPersonalCenterView.getPendingPage(this.view), 20);
            if (response.status.success) {
                WeShopPersonalCenterView.getHandler(this.view).post(new PendingListUiTask(this, response));
            }
            else {
                WeShopPersonalCenterView.getHandler(this.view).post(new PendingFetchFailureTask(this));
            }
        }
        catch (Exception ex) {
            WeShopPersonalCenterView.getHandler(this.view).post(new PendingFetchFailureTask(this));
            ex.printStackTrace();
        }
    }
}
