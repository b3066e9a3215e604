/*
 * Runs the logistic query for the clicked filter item off the UI thread. It dismisses the view's
 * progress dialog in both outcomes and posts the result to the UI handler as a
 * LogisticResultRunnable.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopLogisticView;

final class LogisticQueryRunnable implements Runnable
{
	final LogisticFilterClickListener listener;
	
	LogisticQueryRunnable(LogisticFilterClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try
		{
			LogisticResult result = ApiClient.getLogisticInfo(WeShopLogisticView.getActivity(this.listener.view), this.listener.item.actionParam);
			WeShopLogisticView.getProgressDialog(this.listener.view).dismiss();
			WeShopLogisticView.getUiHandler(this.listener.view).post(new LogisticResultRunnable(this, result));
		}
        catch (Exception e)
		{
			WeShopLogisticView.getProgressDialog(this.listener.view).dismiss();
            e.printStackTrace();
		}
	}
}
