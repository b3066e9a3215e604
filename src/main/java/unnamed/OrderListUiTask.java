/*
 * Applies a fetched order-list page on the handler's thread. It drops entries without an order id,
 * copies the paging numbers to the view, sets loadedAll, closes the loading dialog and stores the
 * reply. Page 1 replaces the view's item list, and later pages append to it. The empty view and
 * the list then swap visibility based on the final list size.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

final class OrderListUiTask implements Runnable {
    private OrderListFetchTask task;
    private OrderListResponse result;

    OrderListUiTask(final OrderListFetchTask task, final OrderListResponse result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // Drop entries that carry no order id
        for (int i = 0; i < this.result.items.size(); i++) {
            if (((DynamicItem) this.result.items.get(i)).order.id == null) {
                this.result.items.remove(i);
                // remove shifts the next entry into index i, so stepping back re-checks that
                // index; for example, ids [null, null, 7] check index 0 twice and leave [7].
                i--;
            }
        }
        WeShopPersonalCenterView.setTotalPages(this.task.view, this.result.paging.pageCount);
        WeShopPersonalCenterView.setCurrentPage(this.task.view, this.result.paging.page);
        // Only equality counts: page 3 of 3 sets loadedAll, while page 2 of 3, or a page past the
        // count, clears it.
        if (WeShopPersonalCenterView.getCurrentPage(this.task.view) == WeShopPersonalCenterView.getTotalPages(this.task.view)) {
            WeShopPersonalCenterView.getListView(this.task.view).loadedAll = true;
        }
        else {
            WeShopPersonalCenterView.getListView(this.task.view).loadedAll = false;
        }
        WeShopPersonalCenterView.getLoadingDialog(this.task.view).dismiss();
        WeShopPersonalCenterView.setResponse(this.task.view, this.result);
        // Pages above 1 append and refresh the existing adapter, so an earlier page-1 load must
        // already have created that adapter.
        if (WeShopPersonalCenterView.getCurrentPage(this.task.view) > 1) {
            WeShopPersonalCenterView.getItemList(this.task.view).addAll(this.result.items);
            WeShopPersonalCenterView.getItemAdapter(this.task.view).notifyDataSetChanged();
        }
        else {
            WeShopPersonalCenterView.setItemList(this.task.view, this.result.items);
            // With a refresh pending and an adapter present, the adapter is repointed at the new
            // items and the flag is cleared. Otherwise a new ItemListAdapter3 is built over the
            // view's list and attached.
            if (WeShopPersonalCenterView.isRefreshPending(this.task.view) && WeShopPersonalCenterView.getItemAdapter(this.task.view) != null) {
                WeShopPersonalCenterView.getItemAdapter(this.task.view).items = this.result.items;
                WeShopPersonalCenterView.getItemAdapter(this.task.view).notifyDataSetChanged();
                WeShopPersonalCenterView.setRefreshPending(this.task.view, false);
            }
            else {
                WeShopPersonalCenterView.setItemAdapter(this.task.view, new ItemListAdapter3(this.task.view, WeShopPersonalCenterView.getHostActivity(this.task.view), WeShopPersonalCenterView.getItemList(this.task.view)));
                WeShopPersonalCenterView.getListView(this.task.view).setAdapter(WeShopPersonalCenterView.getItemAdapter(this.task.view));
            }
        }
        // Visibility follows the whole accumulated list, not just this page, so an empty later
        // page still leaves earlier items shown.
        if (WeShopPersonalCenterView.getItemList(this.task.view).size() > 0) {
            WeShopPersonalCenterView.getEmptyView(this.task.view).setVisibility(View.GONE);
            WeShopPersonalCenterView.getListView(this.task.view).setVisibility(View.VISIBLE);
        }
        else {
            WeShopPersonalCenterView.getEmptyView(this.task.view).setVisibility(View.VISIBLE);
            WeShopPersonalCenterView.getListView(this.task.view).setVisibility(View.GONE);
        }
    }
}
