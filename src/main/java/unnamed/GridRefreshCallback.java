/*
 * Refresh callback that sets the grid activity's title from the grid's current page data each time
 * onRefresh fires.
 */
package unnamed;

import cn.zhui.client844777.view.CListGridView;

public final class GridRefreshCallback implements RefreshCallback {

    public GridRefreshCallback(CListGridView clistgridview) {
        grid = clistgridview;
    }

    @Override
    public final void onRefresh() {
        CListGridView.getActivity(grid).updateTitle(CListGridView.getPageData(grid));
    }

    private CListGridView grid;
}
