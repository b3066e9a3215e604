/*
 * Displays loaded module page data either as HTML in the web view or as native content in the
 * content layout, then always finishes the refresh.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.ModulePageView;

public final class ModulePageRefreshRunnable implements Runnable
{
	private ModulePageView view;

	public ModulePageRefreshRunnable(ModulePageView modulePageView)
	{
		this.view = modulePageView;
	}

	@Override
	public final void run()
	{
		// A non-empty html string wins, and html must be non-null. The server URL is the base, so
		// relative links and resources in the HTML resolve against the server.
		if (!ModulePageView.getPageData(this.view).html.equals(""))
		{
			ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
			ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(AppConfig
								.getServerUrl(ModulePageView.getActivity(this.view), ""), ModulePageView
								.getPageData(this.view).html, "text/html", "utf-8", "");
		}
		else
		{
			// Native path: the visibility swap is reversed, then an optional background is
			// applied, the page is rendered and loading is cleared.
			ModulePageView.getWebView(this.view).setVisibility(View.GONE);
			ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
			// Zero means no color was supplied, and the layout keeps its current background.
			if (ModulePageView.getPageData(this.view).backgroundColor != 0)
			{
				ModulePageView.getContentLayout(this.view).setBackgroundColor(
						ModulePageView.getPageData(this.view).backgroundColor);
			}
			if ((ModulePageView.getPageData(this.view).backgroundImage != null)
					&& (!ModulePageView.getPageData(this.view).backgroundImage.equals("")))
			{
				// The background image loads in an async task, so it may appear after the rendered
				// content.
				new ImageLoadTask2(ModulePageView.getActivity(this.view), ModulePageView
						.getContentLayout(this.view), ModulePageView.getPageData(this.view).backgroundImage).execute();
			}
			ModulePageView.getPageRenderer(this.view).render(ModulePageView.getPageData(this.view), ModulePageView.getActivity(this.view));
			// Only the native path clears loading here; for HTML pages
			// ModulePageWebViewClient.onPageFinished does it.
			ModulePageView.setLoading(this.view, false);
		}
		// Reached on both paths, so the refresh indicator ends even when the HTML is still
		// loading.
		ModulePageView.finishRefresh(this.view);
	}
}
