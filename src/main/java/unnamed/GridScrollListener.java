/*
 * Starts loading the next grid page when the user scrolls to the end of the content.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client844777.view.CListGridView;

public final class GridScrollListener implements android.widget.AbsListView.OnScrollListener {

    public GridScrollListener(CListGridView clistgridview) {
        grid = clistgridview;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Acts only when the content overflows the screen, the last item is visible, and the first
        // visible position differs from the last one handled, so repeated events at one position
        // start a single load. With 20 items and 12 visible, it fires at first position 8.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListGridView.getLastFirstVisible(grid)) {
            CListGridView.setLastFirstVisible(grid, firstVisibleItem);
            // Turns clearOnLoad off so the page is appended, then advances the page and runs the
            // load task on a new thread. Nothing happens once page reaches pageCount or while a
            // load is running.
            if (CListGridView.getPage(grid) < CListGridView.getPageCount(grid) && !CListGridView.isLoading(grid)) {
                CListGridView.setClearOnLoad(grid, false);
                CListGridView.nextPage(grid);
                CListGridView.getProgressDialog(grid).show();
                (new Thread(CListGridView.getLoadTask(grid))).start();
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int scrollState) {
    }

    private CListGridView grid;
}
