/*
 * Loads person detail data on a background thread and stores it on the page view. Success passes
 * the detail to showDetail, clears loading and dismisses the progress dialog. A failed result is
 * posted as a PersonDetailResultRunnable, and an exception posts an error dialog. The loading flag
 * makes a run that starts during another load do nothing.
 */
package unnamed;

import cn.zhui.client844777.view.PersonDetailPageView;

public final class PersonDetailLoadRunnable implements Runnable
{
	final PersonDetailPageView view;

	public PersonDetailLoadRunnable(PersonDetailPageView view)
	{
		this.view = view;
	}

	public final void run()
	{
		if (!PersonDetailPageView.isLoading(this.view))
		{
			PersonDetailPageView.setLoading(this.view, true);
			ApiClient.log("AppDebug", "StartLoadingHtml");
			try
			{
				// Asks for page 1 using the module's zid, actionId and actionParam, passing the
				// module itself as well; the other literal arguments go to ApiClient.fetchPage
				// unchanged.
				PersonDetailPageView.setDetailData(this.view, ApiClient.fetchPage(PersonDetailPageView.getActivity(this.view),
								PersonDetailPageView.getModule(this.view).zid, 
								PersonDetailPageView.getModule(this.view).actionId, 
								"", PersonDetailPageView.getModule(this.view).actionParam, 1, 0, "", "", 200, PersonDetailPageView.getModule(this.view), true));
				ApiClient.log("AppDebug", "EndLoadingHtml");
				// On a non-success result this method neither clears the loading flag nor
				// dismisses the progress dialog; only the result object is handed on.
				if (!PersonDetailPageView.getDetailData(this.view).result.success)
				{
					ApiResult pageData = PersonDetailPageView.getDetailData(this.view).result;
					PersonDetailPageView.getHandler(this.view).post(new PersonDetailResultRunnable(this, pageData));
				}
				else
				{
					PersonDetailPageView.showDetail(this.view, PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getDetailData(this.view).info.detail);
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
				}
			}
			catch (Exception localException)
			{
				localException.printStackTrace();
				// Clearing the flag before the error dialog is posted lets its retry button start
				// a new load.
				PersonDetailPageView.setLoading(this.view, false);
				PersonDetailPageView.getProgressDialog(this.view).dismiss();
				PersonDetailPageView.getHandler(this.view).post(new PersonDetailErrorDialog(this, localException));
			}
		}
	}
}
