/*
 * Carries a non-success result from the background load to the page view's handler, where
 * showResult shows it on the page's activity.
 */
package unnamed;

import cn.zhui.client844777.view.PersonDetailPageView;

final class PersonDetailResultRunnable implements Runnable
{
	private ApiResult pageData;
	private PersonDetailLoadRunnable loader;

	PersonDetailResultRunnable(PersonDetailLoadRunnable loader, ApiResult pageData)
	{
		this.loader = loader;
		this.pageData = pageData;
	}

	public final void run()
	{
		this.loader.view.showResult(PersonDetailPageView.getActivity(this.loader.view), this.pageData);
	}
}
