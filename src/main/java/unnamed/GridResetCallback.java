/*
 * Update callback that resets its CListGridView through the grid's static reset whenever onUpdate
 * fires.
 */
package unnamed;

import cn.zhui.client844777.view.CListGridView;

public final class GridResetCallback implements UpdateCallback {

    public GridResetCallback(CListGridView clistgridview) {
        grid = clistgridview;
    }

    @Override
    public final void onUpdate() {
        CListGridView.reset(grid);
    }

    private CListGridView grid;
}
