/*
 * Posted by the catalog spinner listener to the action view's handler when a catalog request
 * throws, so the error toast is shown on the handler's thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.view.ActionView;

final class ToastErrorTask implements Runnable
{
	private CatalogSpinnerListener listener;
	private Exception exception;

	ToastErrorTask(CatalogSpinnerListener listener, Exception exception)
	{
		this.listener = listener;
		this.exception = exception;
	}

	@Override
	public final void run()
	{
		// Shows the exception's message in a toast.
		Toast.makeText(ActionView.getActivity(listener.actionView), exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}
