/*
 * Runs on the UI handler after a successful post. It hides the keyboard, clears and resets the
 * input, and puts the returned comment at the top of the list.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentPostSuccessUpdater implements Runnable {
    private CommentPostResult result;
    private CommentLoadTask task;

    CommentPostSuccessUpdater(CommentLoadTask task, CommentPostResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getInputMethodManager(this.task.view).hideSoftInputFromWindow(
                WeShopCommentListView.getCommentInput(this.task.view).getWindowToken(),
                0);
        // Clearing the text removes any reply prefix. The next CommentLoadTask therefore resets
        // both reply ids to 0, unless the prefix is typed again.
        WeShopCommentListView.getCommentInput(this.task.view).setText("");
        WeShopCommentListView.getCommentInput(this.task.view).setBackgroundResource(2130837520);
        WeShopCommentListView.getCommentInput(this.task.view).clearFocus();
        // Index 0 puts the new comment first. Adding it to the shared list is what makes it appear
        // after the adapter is notified.
        WeShopCommentListView.getComments(this.task.view).add(0, result.comment);
        WeShopCommentListView.getCommentAdapter(this.task.view).notifyDataSetChanged();
    }
}
