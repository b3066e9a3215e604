/*
 * Posted by the catalog spinner listener to the view's handler when the server returns a failed
 * result; message is that result's text.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.view.ActionView;

final class ToastMessageTask implements Runnable
{
	private CatalogSpinnerListener listener;
	private String message;

	ToastMessageTask(CatalogSpinnerListener listener, String message)
	{
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run()
	{
		// Shows the server's message.
		Toast.makeText(ActionView.getActivity(listener.actionView), message, Toast.LENGTH_LONG).show();
	}
}
