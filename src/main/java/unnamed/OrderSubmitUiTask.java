/*
 * Posted by OrderSubmitTask when the submission returns an unsuccessful status. It shows the
 * server's status message through the view's showError on the handler's thread.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopOrderSubmitView;

final class OrderSubmitUiTask implements Runnable {
    private OrderSubmitTask task;
    private SubmitResult     result;

    OrderSubmitUiTask(final OrderSubmitTask task, final SubmitResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopOrderSubmitView.showError(this.task.holder.view, WeShopOrderSubmitView.getActivity(this.task.holder.view), this.result.status.message);
    }
}
