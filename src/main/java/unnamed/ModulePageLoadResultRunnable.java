/*
 * Posted to the page view's result handler after a load returns a non-success result, so
 * showResult runs on that handler's thread with the page's activity.
 */
package unnamed;

import cn.zhui.client844777.view.ModulePageView;

final class ModulePageLoadResultRunnable implements Runnable
{
	private ModulePageLoadRunnable loader;
	private ApiResult pageData;

	ModulePageLoadResultRunnable(ModulePageLoadRunnable loader, ApiResult pageData)
	{
		this.loader = loader;
		this.pageData = pageData;
	}

	public final void run()
	{
		this.loader.view.showResult(ModulePageView.getActivity(this.loader.view), this.pageData);
	}
}
