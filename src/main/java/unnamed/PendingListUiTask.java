/*
 * Runs on the UI thread with a parsed shares page. It drops entries that have no order id, records
 * the page and page count on the view, closes the loading dialog and stores the response. Page 1
 * replaces the list and either refreshes the current adapter or builds a new ItemListAdapter3,
 * while later pages are appended. At the end the empty view and the list swap visibility.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

/** Shows a loaded page of the homepage's shares tab (UI thread); the shares twin of OrderListUiTask. */
final class PendingListUiTask implements Runnable {
    private final PendingListFetchTask task;
    private final OrderListResponse result;

    PendingListUiTask(PendingListFetchTask task, OrderListResponse result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        WeShopPersonalCenterView v = this.task.view;
        // Removing at i shifts later rows down, so i is stepped back to check the same index
        // again: removing index 2 of 5 makes the old index 3 the new index 2, which is checked
        // next.
        for (int i = 0; i < this.result.items.size(); i++) {
            if (((DynamicItem) this.result.items.get(i)).order.id == null) {
                this.result.items.remove(i);
                i--;
            }
        }
        WeShopPersonalCenterView.setPendingTotalPages(v, this.result.paging.pageCount);
        WeShopPersonalCenterView.setPendingPage(v, this.result.paging.page);
        // loadedAll is true when the page equals the page count: page 3 of 3 marks the list fully
        // loaded, and a zeroed paging gives 0 == 0, which is also true.
        WeShopPersonalCenterView.getListView(v).loadedAll = WeShopPersonalCenterView.getPendingPage(v) == WeShopPersonalCenterView.getPendingTotalPages(v);
        WeShopPersonalCenterView.getLoadingDialog(v).dismiss();
        WeShopPersonalCenterView.setResponse(v, this.result);
        if (WeShopPersonalCenterView.getPendingPage(v) > 1) {
            WeShopPersonalCenterView.getItemList(v).addAll(this.result.items);
            WeShopPersonalCenterView.getItemAdapter(v).notifyDataSetChanged();
        } else {
            WeShopPersonalCenterView.setItemList(v, this.result.items);
            // A pending refresh reuses the existing adapter with the new rows and then clears the
            // flag. Otherwise, including when no adapter exists yet, a fresh adapter is built and
            // set on the list.
            if (WeShopPersonalCenterView.isRefreshPending(v) && WeShopPersonalCenterView.getItemAdapter(v) != null) {
                WeShopPersonalCenterView.getItemAdapter(v).items = this.result.items;
                WeShopPersonalCenterView.getItemAdapter(v).notifyDataSetChanged();
                WeShopPersonalCenterView.setRefreshPending(v, false);
            } else {
                WeShopPersonalCenterView.setItemAdapter(v, new ItemListAdapter3(v, WeShopPersonalCenterView.getHostActivity(v), WeShopPersonalCenterView.getItemList(v)));
                WeShopPersonalCenterView.getListView(v).setAdapter(WeShopPersonalCenterView.getItemAdapter(v));
            }
        }
        boolean empty = WeShopPersonalCenterView.getItemList(v).size() == 0;
        WeShopPersonalCenterView.getEmptyView(v).setVisibility(empty ? View.VISIBLE : View.GONE);
        WeShopPersonalCenterView.getListView(v).setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
