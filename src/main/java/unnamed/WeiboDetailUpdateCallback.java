/*
 * Update callback that, each time onUpdate fires, calls WeiboDetailPageView.update with the view
 * and the view's own activity.
 */
package unnamed;

import cn.zhui.client844777.view.WeiboDetailPageView;

public final class WeiboDetailUpdateCallback
    implements UpdateCallback
{

    private WeiboDetailPageView view;

    public WeiboDetailUpdateCallback(WeiboDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onUpdate()
    {
        WeiboDetailPageView.update(view, WeiboDetailPageView.getActivity(view));
    }
}
