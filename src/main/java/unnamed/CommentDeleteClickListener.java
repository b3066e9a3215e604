/*
 * Handles taps on a comment row's action area. It shows the progress dialog and starts
 * CommentApprovalTask on a new thread for the bound comment.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopCommentListView;

final class CommentDeleteClickListener implements View.OnClickListener {
    /**
     * The adapter, item and holder are kept together so that the posted success runnable can
     * update this exact row's label.
     */
    final CommentListAdapter adapter;
    final CommentItem item;
    final CommentListHolder holder;

    CommentDeleteClickListener(CommentListAdapter commentlistadapter, CommentItem comment, CommentListHolder commentlistholder) {
        this.adapter = commentlistadapter;
        this.item = comment;
        this.holder = commentlistholder;
    }

    @Override
    public final void onClick(View view) {
        // The dialog shows and the request thread starts only when the network is available.
        if (DisplayUtil.isNetworkAvailable(this.adapter.activity)) {
            // The dialog is shown before the thread starts, so it is open before any of the three
            // result runnables can dismiss it.
            WeShopCommentListView.getProgressDialog(this.adapter.view).show();
            (new Thread(new CommentApprovalTask(this))).start();
        }
    }
}
