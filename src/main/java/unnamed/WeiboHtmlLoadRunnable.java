/*
 * Loads the detail page for the view's action item, then either shows its content or hands the
 * failure to the view's handler. A loading flag on the view makes a run return at once while it is
 * set. The flag is cleared after content is shown or when an exception is caught. A result with
 * success false goes to WeiboHtmlResultRunnable, and an exception to WeiboErrorDialogRunnable.
 */
package unnamed;

import cn.zhui.client844777.view.WeiboDetailPageView;

public final class WeiboHtmlLoadRunnable
    implements Runnable
{
    /**
     * Package-visible and final so the posted result and error runnables can reach the view.
     */
    final WeiboDetailPageView view;

    public WeiboHtmlLoadRunnable(WeiboDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        // The flag is set before the fetch starts, so a second run begun during the fetch skips
        // the load.
        if(!WeiboDetailPageView.isLoading(view))
        {
            WeiboDetailPageView.setLoading(view, true);
            ApiClient.log("ExampleDebug", "StartLoadingHtml");
            try
            {
            	// The result is stored on the view before it is checked, so
            	// WeiboDetailRefreshListener later reads this same object.
            	WeiboDetailPageView.setDetailResult(view, ApiClient.fetchPage(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getActionItem(view).zid, WeiboDetailPageView.getActionItem(view).actionId, "", WeiboDetailPageView.getActionItem(view).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getActionItem(view), true));
                ApiClient.log("ExampleDebug", "EndLoadingHtml");
                if(!WeiboDetailPageView.getDetailResult(view).result.success)
                {
                    ApiResult result = WeiboDetailPageView.getDetailResult(view).result;
                    // On this path the flag stays set and the loading dialog is not dismissed
                    // here.
                    WeiboDetailPageView.getHandler(view).post(new WeiboHtmlResultRunnable(this, result));
                } else
                {
                	WeiboDetailPageView.showContent(view, WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getDetailResult(view).detail.content);
                	WeiboDetailPageView.setLoading(view, false);
                	WeiboDetailPageView.getLoadingDialog(view).dismiss();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                WeiboDetailPageView.setLoading(view, false);
                WeiboDetailPageView.getLoadingDialog(view).dismiss();
                // The dialog is posted to the view's handler, so it is built on that handler's
                // thread, and only after the loading state is reset.
                WeiboDetailPageView.getHandler(view).post(new WeiboErrorDialogRunnable(this, e));
            }
        }
    }
}
