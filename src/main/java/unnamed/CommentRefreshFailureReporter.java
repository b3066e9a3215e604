/*
 * Runs on the UI handler when a page fetch returns a failed status. It shows that status's
 * message.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentRefreshFailureReporter implements Runnable {
    private CommentRefreshTask task;

    CommentRefreshFailureReporter(CommentRefreshTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The message is read from the page stored in the view when this runs, not from a copy
        // taken when it was posted.
        WeShopCommentListView.showMessage(this.task.view, WeShopCommentListView.getHostActivity(this.task.view), WeShopCommentListView.getCommentPage(
                this.task.view).status.message);
    }
}
