/*
 * Refresh callback that passes the detail result currently stored on the view, as set by
 * WeiboHtmlLoadRunnable, to the activity's updateTitle.
 */
package unnamed;

import cn.zhui.client844777.view.WeiboDetailPageView;

public final class WeiboDetailRefreshListener
    implements RefreshCallback
{
    private WeiboDetailPageView view;

    public WeiboDetailRefreshListener(WeiboDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onRefresh()
    {
        // The stored result is read when the refresh fires, so it reflects the most recent load.
        WeiboDetailPageView.getActivity(view).updateTitle(WeiboDetailPageView.getDetailResult(view));
    }
}
