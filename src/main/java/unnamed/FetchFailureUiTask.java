package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

/**
 * Posted when the order fetch fails or throws. It only closes the progress dialog and leaves the list
 * unchanged.
 */
final class FetchFailureUiTask implements Runnable {
    private OrderListFetchTask task;

    FetchFailureUiTask(final OrderListFetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getLoadingDialog(this.task.view).dismiss();
    }
}
