/*
 * Applies a loaded page to a CListGridView. When clearOnLoad is set, it first empties the grid's
 * accumulated cart and gallery lists. It then refreshes or builds the tabs and appends the page's
 * items, or else its entries, to the matching list. Page 1 binds a new adapter, and later pages
 * make the existing adapter redraw. Finally it clears the loading flag, updates the activity title
 * and dismisses the progress dialog.
 */
package unnamed;

import android.widget.BaseAdapter;

import cn.zhui.client844777.view.CListGridView;

import java.util.Iterator;

public final class GridDataUpdater implements Runnable {

    public GridDataUpdater(CListGridView clistgridview) {
        grid = clistgridview;
    }

    @Override
    public final void run() {
        if (CListGridView.isClearOnLoad(grid)) {
            CListGridView.getCartItems(grid).clear();
            CListGridView.getGalleryEntries(grid).clear();
        }
        // Lists that are still non-empty mean earlier pages are on screen, so tabs are updated in
        // place; otherwise they are built from scratch.
        if (CListGridView.getCartItems(grid).size() > 0 || CListGridView.getGalleryEntries(grid).size() > 0) {
            CListGridView.updateTabs(grid, CListGridView.getPageData(grid).tabs);
        } else {
            grid.initTabs(CListGridView.getPageData(grid).tabs);
        }
        if (CListGridView.getPageData(grid).items.size() > 0) {
            // The loop body is empty; its update clause appends each page item to the grid's cart
            // list.
            for (Iterator iterator1 = CListGridView.getPageData(grid).items.iterator(); iterator1.hasNext(); CListGridView.getCartItems(grid).add((CartItem) iterator1.next())) {
            }
            // For page 2 onward, the existing adapter is pointed at the grown list and redrawn; a
            // failed cast or a missing adapter is ignored.
            if (CListGridView.getPage(grid) > 1) {
                try {
                    ((GridImageAdapter) CListGridView.getGridView(grid).getAdapter()).items = CListGridView.getCartItems(grid);
                    ((GridImageAdapter) CListGridView.getGridView(grid).getAdapter()).notifyDataSetChanged();
                } catch (Exception exception1) {
                }
            } else {
                // Page 1 gets a new adapter, which reads the grid's cart list when constructed.
                CListGridView.getGridView(grid).setAdapter(new GridImageAdapter(grid, CListGridView.getActivity(grid)));
            }
        } else if (CListGridView.getPageData(grid).entries.size() > 0) {
            // Same empty-bodied append, this time for gallery entries into the grid's gallery
            // list.
            for (Iterator iterator = CListGridView.getPageData(grid).entries.iterator(); iterator.hasNext(); CListGridView.getGalleryEntries(grid).add((GalleryEntry) iterator.next())) {
            }
            if (CListGridView.getPage(grid) > 1) {
                try {
                    ((GridThumbAdapter) CListGridView.getGridView(grid).getAdapter()).items = CListGridView.getGalleryEntries(grid);
                    ((GridThumbAdapter) CListGridView.getGridView(grid).getAdapter()).notifyDataSetChanged();
                } catch (Exception exception) {
                }
            } else {
                // Page 1 of entries gets a thumbnail adapter built over the gallery list.
                CListGridView.getGridView(grid).setAdapter(new GridThumbAdapter(grid, CListGridView.getActivity(grid)));
            }
        } else if (CListGridView.getGridView(grid).getAdapter() != null) {
            // A page with neither (a tab without rows): the adapter reads the grid's lists, so it is
            // told to draw them again.
            ((BaseAdapter) CListGridView.getGridView(grid).getAdapter()).notifyDataSetChanged();
        }
        // Loading stays true from the start of GridLoadTask until here, so GridScrollListener
        // requests no further page in between.
        CListGridView.setLoading(grid, false);
        CListGridView.getActivity(grid).updateTitle(CListGridView.getPageData(grid));
        CListGridView.getProgressDialog(grid).dismiss();
    }

    private CListGridView grid;
}
