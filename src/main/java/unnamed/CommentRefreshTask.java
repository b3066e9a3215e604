/*
 * Fetches page number pageIndex, 20 comments at a time, and stores it as the view's current page.
 * On success it updates paging state and asks the view to show the comments. On failure or error
 * it clears the loading and reloading flags and posts a message.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

public final class CommentRefreshTask implements Runnable {
    final WeShopCommentListView view;

    public CommentRefreshTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // This class clears the loading flag only on failure or exception.
        WeShopCommentListView.setLoading(this.view, true);
        try {
            // Action id 222 requests approval comments. Any other id requests the item's own
            // comments with the same page arguments.
            if (WeShopCommentListView.getAction(this.view).actionId == 222) {
                WeShopCommentListView.setCommentPage(this.view, ApiClient.getApprovalCommentPage(
                        WeShopCommentListView.getHostActivity(this.view),
                        WeShopCommentListView.getAction(this.view).actionParam,
                        WeShopCommentListView.getPageIndex(this.view),
                        20));
            } else {
                WeShopCommentListView.setCommentPage(this.view, ApiClient.getItemCommentPage(
                        WeShopCommentListView.getHostActivity(this.view),
                        WeShopCommentListView.getAction(this.view).actionParam,
                        WeShopCommentListView.getPageIndex(this.view),
                        20));
            }
            // The page is stored even when its status fails, so the failure reporter can read its
            // message from the view.
            if (!WeShopCommentListView.getCommentPage(this.view).status.success) {
                WeShopCommentListView.setLoading(this.view, false);
                WeShopCommentListView.setReloading(this.view, false);
                WeShopCommentListView.getUiHandler(this.view).post(new CommentRefreshFailureReporter(this));
            } else {
                // The server's page index and count replace the local ones, so the next request
                // starts from what the server reports.
                WeShopCommentListView.setPageIndex(this.view, WeShopCommentListView.getCommentPage(this.view).pageInfo.pageIndex);
                WeShopCommentListView.setPageCount(this.view, WeShopCommentListView.getCommentPage(this.view).pageInfo.pageCount);
                // loadedAll is set once the index reaches the count, such as index 3 of count 3, or
                // index 1 of count 0 for an item with no comments.
                if (WeShopCommentListView.getPageIndex(this.view) >= WeShopCommentListView.getPageCount(this.view))
                    WeShopCommentListView.getCommentListView(this.view).loadedAll = true;
                else
                    WeShopCommentListView.getCommentListView(this.view).loadedAll = false;
                // Reached only after the paging state and loadedAll are updated, so whatever runs
                // from here sees the new page.
                WeShopCommentListView.showComments(this.view);
            }
        } catch (Exception e) {
            // Exceptions from the fetch, from reading the page, or from showComments all end here
            // with both flags cleared.
            WeShopCommentListView.setLoading(this.view, false);
            WeShopCommentListView.setReloading(this.view, false);
            WeShopCommentListView.getUiHandler(this.view).post(new CommentRefreshErrorToast(this, e));
        }
    }
}
