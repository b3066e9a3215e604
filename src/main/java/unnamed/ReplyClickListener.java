/*
 * Prepares the comment input to reply to a chosen comment. It puts "@name:" into the input, shows
 * the keyboard, and stores the target user and comment ids on the view for CommentLoadTask.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client844777.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
    private CommentListAdapter adapter;
    private CommentItem item;
    private int position;

    ReplyClickListener(CommentListAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WeShopCommentListView.getCommentInput(this.adapter.view).setBackgroundResource(2130837578);
        WeShopCommentListView.getCommentInput(this.adapter.view).requestFocus();
        // The prefix is stored as well as typed in, so CommentLoadTask can later check whether the
        // input still contains it.
        WeShopCommentListView.setReplyPrefix(this.adapter.view, "@" + this.item.userName + ":");
        WeShopCommentListView.getCommentInput(this.adapter.view).setText(WeShopCommentListView.getReplyPrefix(this.adapter.view));
        // Place the cursor after "@" + name + ":"
        WeShopCommentListView.getCommentInput(this.adapter.view).setSelection(this.item.userName.length() + 2);
        InputMethodManager imm = (InputMethodManager) WeShopCommentListView.getCommentInput(
                this.adapter.view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(WeShopCommentListView.getCommentInput(this.adapter.view), 0);
        // These ids are read from the adapter list at the stored position when clicked, while the
        // prefix uses the item captured when the row was bound.
        WeShopCommentListView.setReplyUserId(this.adapter.view, ((CommentItem) this.adapter.items.get(this.position)).userId);
        WeShopCommentListView.setReplyCommentId(this.adapter.view, ((CommentItem) this.adapter.items.get(this.position)).commentId);
    }
}
