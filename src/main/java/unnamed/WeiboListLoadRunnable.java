/*
 * Fetches the next page of one of the detail view's two lists, chosen by its list type, and posts
 * the outcome to the view's handler. WeiboListUpdateRunnable appends a successful page, and
 * WeiboListResultRunnable shows a failure. Each list keeps its own page number on the view.
 */
package unnamed;

import cn.zhui.client844777.view.WeiboDetailPageView;

public final class WeiboListLoadRunnable implements Runnable
{
    final WeiboDetailPageView view;

    public WeiboListLoadRunnable(WeiboDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        try
        {
            // Only types 1 and 2 fetch. Any other type leaves the previous list result in place,
            // and that result is then checked below.
            switch(WeiboDetailPageView.getListType(view))
            {
            case 1:
            	WeiboDetailPageView.setListResult(view, ApiClient.loadWeiboList(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getListKey(view), WeiboDetailPageView.getFirstListPage(view), false));
                break;

            case 2:
            	// Type 2 uses the same list key as type 1 but reads the second list's page number.
            	WeiboDetailPageView.setListResult(view, ApiClient.loadWeiboList(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getListKey(view), WeiboDetailPageView.getSecondListPage(view), false));
                break;
            }
            if(!WeiboDetailPageView.getListResult(view).result.success)
            {
                ApiResult result = WeiboDetailPageView.getListResult(view).result;
                WeiboDetailPageView.getHandler(view).post(new WeiboListResultRunnable(this, result));
                // On failure the dialog is closed here. On success, WeiboListUpdateRunnable closes
                // it after appending.
                WeiboDetailPageView.getLoadingDialog(view).dismiss();
            } else
            {
                WeiboDetailPageView.getHandler(view).post(new WeiboListUpdateRunnable(this));
            }
        }
        catch(Exception e)
        {
            // Exceptions are printed, the loading dialog is closed and the error is shown.
            e.printStackTrace();
            WeiboDetailPageView.getLoadingDialog(view).dismiss();
            // The exception is wrapped in a fresh ApiResult carrying only its message, so the same
            // error runnable can show it.
            ApiResult result = new ApiResult();
            result.message = e.getMessage();
            WeiboDetailPageView.getHandler(view).post(new WeiboListResultRunnable(this, result));
        }
    }
}
