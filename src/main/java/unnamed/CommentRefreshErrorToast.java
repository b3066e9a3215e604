/*
 * Runs on the UI handler when CommentRefreshTask throws. It shows the exception's message through
 * the view's message helper.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentRefreshErrorToast implements Runnable {
    private Exception error;
    private CommentRefreshTask task;

    CommentRefreshErrorToast(CommentRefreshTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessage(this.task.view, WeShopCommentListView.getHostActivity(this.task.view), error.getMessage());
    }
}
