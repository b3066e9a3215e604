/*
 * Runs on the UI handler after a failed comment post. It shows the server's status message and
 * leaves the input text in place.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentPostFailureToast implements Runnable {
    private CommentPostResult result;
    private CommentLoadTask task;

    CommentPostFailureToast(CommentLoadTask task, CommentPostResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessage(this.task.view, WeShopCommentListView.getHostActivity(this.task.view), result.status.message);
    }
}
