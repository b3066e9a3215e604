/*
 * On a tap, starts a new background thread running CommentLikeTask. The task is handed this
 * listener, and through it the adapter, the comment and its list position.
 */
package unnamed;

import android.view.View;

/** Deletes one's own comment from the comment list. */
final class CommentLikeClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CommentItem item;
    final int position;

    CommentLikeClickListener(CommentListAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new Thread(new CommentLikeTask(this)).start();
    }
}
