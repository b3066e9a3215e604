/*
 * Fetches a module page off the UI thread and stores it on the view. A successful result goes to
 * showPage and closes the progress dialog. A failed result is posted for showResult, and an
 * exception posts an error dialog with retry.
 */
package unnamed;

import cn.zhui.client844777.view.ModulePageView;

public final class ModulePageLoadRunnable implements Runnable
{
	final ModulePageView view;

	public ModulePageLoadRunnable(ModulePageView view)
	{
		this.view = view;
	}

	public final void run()
	{
		try
		{
			// While the loading flag is set, a second run started during a load returns at once
			// without fetching.
			if (!ModulePageView.isLoading(this.view))
			{ 
				ModulePageView.setLoading(this.view,  true);
				ModulePageView.setPageData(this.view,
						ApiClient.getModulePage(ModulePageView.getActivity(this.view), ModulePageView.getRequestUrl(this.view), 
								ModulePageView.getRequestParams(this.view)));
				if (!ModulePageView.getPageData(this.view).result.success)
				{
					ApiResult pageData = ModulePageView.getPageData(this.view).result;
					ModulePageView.getResultHandler(this.view).post(new ModulePageLoadResultRunnable(this, pageData));
				} 
				else
				{
					// This path does not clear the loading flag; among the shown classes,
					// ModulePageRefreshRunnable and ModulePageWebViewClient.onPageFinished set it
					// back to false.
					ModulePageView.showPage(this.view);
					ModulePageView.getProgressDialog(this.view).dismiss();
				}
			} 
		}
		catch (Exception localException)
		{ 
			localException.printStackTrace();
			// Clearing the flag here lets the error dialog's retry start a fresh load.
			ModulePageView.setLoading(this.view, false);
			ModulePageView.getProgressDialog(this.view).dismiss();
			ModulePageView.getErrorHandler(this.view).post(new ModulePageErrorDialog(this, localException));
		} 
	}
}
