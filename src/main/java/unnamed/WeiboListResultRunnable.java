/*
 * Posted to the detail view's handler when a list page fails to load. It asks the view to show the
 * given ApiResult as an error in its activity.
 */
package unnamed;

import cn.zhui.client844777.view.WeiboDetailPageView;

final class WeiboListResultRunnable implements Runnable
{
    private ApiResult result;
    private WeiboListLoadRunnable owner;

    WeiboListResultRunnable(WeiboListLoadRunnable weiboListLoadRunnable, ApiResult apiResult)
    {
        owner = weiboListLoadRunnable;
        result = apiResult;
    }

    @Override
    public final void run()
    {
        // The result may be a server result or a wrapper holding only an exception's message.
        owner.view.showError(WeiboDetailPageView.getActivity(owner.view), result);
    }
}
