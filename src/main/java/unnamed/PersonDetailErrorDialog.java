/*
 * Posted after PersonDetailLoadRunnable throws. It shows the exception message with retry and
 * close buttons that reach the page view through loader.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable
{
	final PersonDetailLoadRunnable loader;
	private Exception error;

	PersonDetailErrorDialog(PersonDetailLoadRunnable loader, Exception error)
	{
		this.loader = loader;
		this.error = error;
	}

	public final void run()
	{
		try
		{
			// Any exception while building or showing the dialog is caught and printed, and then
			// no error dialog appears.
			new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loader.view)).setIcon(2130837662).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new PersonDetailErrorRetryListener(this)).setNegativeButton(2131165225, new PersonDetailErrorCloseListener(this)).show();
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}
