package unnamed;

import android.widget.AbsListView;

import cn.zhui.client844777.view.CListGridView;

public final class GridScrollListener implements android.widget.AbsListView.OnScrollListener {

    public GridScrollListener(CListGridView clistgridview) {
        grid = clistgridview;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        // Fires once per position, when the last item is visible and the list is longer than the
        // screen. For example, first 10 plus visible 6 equals total 16.
        if (j < k && i + j == k && i != CListGridView.getLastFirstVisible(grid)) {
            CListGridView.setLastFirstVisible(grid, i);
            if (CListGridView.getPage(grid) < CListGridView.getPageCount(grid) && !CListGridView.isLoading(grid)) {
                // The next page is appended, not replacing. The dialog is shown here, before the
                // background load starts.
                CListGridView.setClearOnLoad(grid, false);
                CListGridView.nextPage(grid);
                CListGridView.getProgressDialog(grid).show();
                (new Thread(CListGridView.getLoadTask(grid))).start();
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
    }

    private CListGridView grid;
}
