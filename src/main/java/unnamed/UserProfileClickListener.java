/*
 * Opens a user's profile action when their avatar is tapped, except in the approval mode with
 * action id 222.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopCommentListView;

final class UserProfileClickListener implements View.OnClickListener {
    private CommentListAdapter adapter;
    private CommentItem item;

    UserProfileClickListener(CommentListAdapter adapter, CommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A user id of 0 or less, or action id 222, makes the tap do nothing.
        if (item.userId > 0L && WeShopCommentListView.getAction(this.adapter.view).actionId != 222) {
            ActionItem actionItem = new ActionItem();
            actionItem.actionId = 200009;
            // The parameter carries the user id, so user 57 gives "&hpUid=57". The launcher is
            // called with a null third argument.
            actionItem.actionParam = "&hpUid=" + this.item.userId;
            ActionLauncher.launch(this.adapter.activity, actionItem, null);
        }
    }
}
