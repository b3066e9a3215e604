/*
 * Scroll handler for the order list that drives paging through the view's shared page number,
 * loading flag and last-position marker.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopMyOrderView;

//滚动到列表底部时记录位置；还有下一页且当前没有在加载时，加载下一页
public final class MyOrderScrollListener implements OnListScrollListener
{
    private WeShopMyOrderView view;

    public MyOrderScrollListener(WeShopMyOrderView view)
    {
        this.view = view;
    }

    @Override
    public final void onScroll(int firstVisible, int visibleCount,
            int totalCount)
    {
        // Example: with 20 items, 8 visible and the first visible at 12, 12+8=20, so the bottom is
        // reached; recording 12 stops repeat events at that spot from loading twice.
        if ((visibleCount < totalCount)
                && (firstVisible + visibleCount == totalCount)
                && (firstVisible != WeShopMyOrderView.getLastPosition(this.view)))
        {
            WeShopMyOrderView.setLastPosition(this.view, firstVisible);
            if ((WeShopMyOrderView.getPageNum(this.view) < WeShopMyOrderView.getPageCount(this.view))
                    && (!WeShopMyOrderView.isLoading(this.view)))
            {
                WeShopMyOrderView.nextPage(this.view);
                WeShopMyOrderView.getLoadingView(this.view).setVisibility(View.VISIBLE);
                new Thread(WeShopMyOrderView.getLoadTask(this.view)).start();
            }
        }
    }
}
