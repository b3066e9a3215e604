/*
 * Posted when ModulePageLoadRunnable throws. It builds an alert on the page's activity with the
 * exception message, plus retry and close listeners that reach the page through loader.view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client844777.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable
{
	final ModulePageLoadRunnable loader;
	private Exception error;

	ModulePageErrorDialog(ModulePageLoadRunnable loader, Exception error)
	{
		this.loader = loader;
		this.error = error;
	}

	public final void run()
	{
		new AlertDialog.Builder(ModulePageView.getActivity(this.loader.view)).setIcon(
				2130837662)
				.setTitle(2131165224)
				.setMessage(this.error.getMessage())
				.setPositiveButton(2131165223, new ModulePageErrorRetryListener(this))
				.setNegativeButton(2131165275, new ModulePageErrorCloseListener(this))
				.show();
	}
}
