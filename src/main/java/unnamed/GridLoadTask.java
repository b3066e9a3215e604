/*
 * Background loader for a CListGridView. It sets the loading flag, fetches the current page for
 * the grid's action and load option, and stores that page on the grid. A successful result goes to
 * handleLoaded, and a failed result is posted to the grid's handler as GridLoadSuccessRunnable. An
 * exception dismisses the progress dialog, clears loading and posts GridLoadErrorRunnable.
 */
package unnamed;

import cn.zhui.client844777.view.CListGridView;

public final class GridLoadTask implements Runnable {

    public GridLoadTask(CListGridView clistgridview) {
        grid = clistgridview;
    }

    @Override
    public final void run() {
        CListGridView.setLoading(grid, true);
        try {
            CListGridView.setPageData(grid, ApiClient.fetchList(CListGridView.getActivity(grid), CListGridView.getActionItem(grid), "", CListGridView.getPage(grid), 0, CListGridView.getLoadOption(grid)));
            // Set before the result is checked, so it is cleared on both successful and failed
            // responses.
            CListGridView.setFirstLoad(grid, false);
            if (CListGridView.getPageData(grid).result.success) {
                CListGridView.handleLoaded(grid);
                return;
            }
            ApiResult apiresult = CListGridView.getPageData(grid).result;
            String message = CListGridView.getPageData(grid).result.message;
            CListGridView.getHandler(grid).post(new GridLoadSuccessRunnable(this, apiresult, message));
            return;
        } catch (Exception ex) {
            CListGridView.getProgressDialog(grid).dismiss();
            CListGridView.setLoading(grid, false);
            CListGridView.getHandler(grid).post(new GridLoadErrorRunnable(this, ex));
        }
    }

    final CListGridView grid;
}
