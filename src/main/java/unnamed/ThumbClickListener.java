/*
 * Tapping a thumbnail reloads the grid from page 1, with the entry's actionParam written into the
 * grid's action item. clearOnLoad is set, so GridDataUpdater empties the old lists before adding
 * the new page. The progress dialog is shown and the load task runs on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListGridView;

final class ThumbClickListener implements android.view.View.OnClickListener {

    ThumbClickListener(GridThumbAdapter gridthumbadapter, GalleryEntry galleryentry) {
        adapter = gridthumbadapter;
        item = galleryentry;
    }

    @Override
    public final void onClick(View view) {
        CListGridView.setPage(adapter.grid, 1);
        // This changes the grid's own action item, so later page loads and retries use this
        // parameter.
        CListGridView.getActionItem(adapter.grid).actionParam = item.actionParam;
        CListGridView.setClearOnLoad(adapter.grid, true);
        CListGridView.getProgressDialog(adapter.grid).show();
        (new Thread(CListGridView.getLoadTask(adapter.grid))).start();
    }

    private GridThumbAdapter adapter;
    private GalleryEntry item;
}
