/*
 * Shows the failed logistic query's status message in a dialog on the logistic view, reaching the
 * view through the chain of owning runnables.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopLogisticView;

final class LogisticErrorRunnable implements Runnable
{
    private LogisticResultRunnable owner;
	
	LogisticErrorRunnable(LogisticResultRunnable owner)
    {
        this.owner = owner;
	}
	
	@Override
	public final void run() {
        WeShopLogisticView.showMessageDialog(this.owner.task.listener.view, WeShopLogisticView.getActivity(this.owner.task.listener.view), this.owner.result.status.message);
    }
}
