/*
 * Posted to the detail view's handler when a page load returns success false. It asks the view to
 * show that ApiResult as an error in its activity.
 */
package unnamed;

import cn.zhui.client844777.view.WeiboDetailPageView;

final class WeiboHtmlResultRunnable implements Runnable
{
    private ApiResult htmlResult;
    private WeiboHtmlLoadRunnable owner;

    WeiboHtmlResultRunnable(WeiboHtmlLoadRunnable weiboHtmlLoadRunnable, ApiResult apiResult)
    {
        owner = weiboHtmlLoadRunnable;
        htmlResult = apiResult;
    }

    @Override
    public final void run()
    {
        // The result captured at posting time is shown, even if the view's stored detail result
        // has changed since.
        owner.view.showError(WeiboDetailPageView.getActivity(owner.view), htmlResult);
    }
}
