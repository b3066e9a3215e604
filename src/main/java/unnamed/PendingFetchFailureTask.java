/*
 * Dismisses the homepage loading dialog of the PendingListFetchTask's view. It leaves list, page
 * and adapter state untouched, so whatever page is on screen stays.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

/** Closes the homepage's loading dialog after a failed shares load. */
final class PendingFetchFailureTask implements Runnable {
    private final PendingListFetchTask task;

    PendingFetchFailureTask(PendingListFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WeShopPersonalCenterView.getLoadingDialog(this.task.view).dismiss();
    }
}
