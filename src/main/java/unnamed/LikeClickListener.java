/*
 * Starts a like for one comment. If DisplayUtil.checkLogin accepts the detail page's activity, a
 * LikeTask built from this listener runs on a new thread; otherwise nothing happens here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopDetailPageView;

/** Likes a comment of the detail page (login required). */
final class LikeClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem item;
    int position;

    LikeClickListener(CommentAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (DisplayUtil.checkLogin(WeShopDetailPageView.getActivity(this.adapter.owner))) {
            new Thread(new LikeTask(this)).start();
        }
    }
}
