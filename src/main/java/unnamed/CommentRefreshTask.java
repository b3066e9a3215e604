package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

/**
 * Loads the current page of comments off the UI thread. Type 222 selects the approval list, and
 * every other type selects the item list.
 */
public final class CommentRefreshTask implements Runnable {
    final WeShopCommentListView view;

    public CommentRefreshTask(WeShopCommentListView link) {
        this.view = link;
    }

    @Override
    public final void run() {
        // This class clears the loading flag only on exception.
        WeShopCommentListView.setLoading(this.view, true);
        try {
            if (WeShopCommentListView.getAction(this.view).actionId == 222) {
                // The page size is fixed at 20 for both lists.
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
            if (!WeShopCommentListView.getCommentPage(this.view).status.success) {
                WeShopCommentListView.getUiHandler(this.view).post(new CommentRefreshFailureReporter(this));
            } else {
                // The server's page index and count replace the local values, so later requests
                // start from them.
                WeShopCommentListView.setPageIndex(this.view, WeShopCommentListView.getCommentPage(this.view).pageInfo.pageIndex);
                WeShopCommentListView.setPageCount(this.view, WeShopCommentListView.getCommentPage(this.view).pageInfo.pageCount);
                // loadedAll is set only on an exact match, such as index 3 of count 3. An index
                // past the count leaves it false.
                if (WeShopCommentListView.getPageIndex(this.view) == WeShopCommentListView.getPageCount(this.view))
                    WeShopCommentListView.getCommentListView(this.view).loadedAll = true;
                else
                    WeShopCommentListView.getCommentListView(this.view).loadedAll = false;
                WeShopCommentListView.showComments(this.view);
            }
        } catch (Exception e) {
            WeShopCommentListView.setLoading(this.view, false);
            WeShopCommentListView.getUiHandler(this.view).post(new CommentRefreshErrorToast(this, e));
        }
    }
}
