/*
 * Applies a posted comment on the UI thread. It empties the comment input, hides the soft
 * keyboard, restores the input background and drops focus. It then puts the returned comment at
 * the front of the page's comment list and switches the page to tab 0. The existing adapter is
 * kept unless there was no usable list, in which case a new one is built.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopDetailPageView;

import java.util.ArrayList;

final class SearchSuccessTask implements Runnable {
	private SearchTask parent;
	private CommentPostResult result;

	SearchSuccessTask(SearchTask parent, CommentPostResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.getCommentInput(this.parent.listener.view).setText("");
		WeShopDetailPageView.getInputMethodManager(this.parent.listener.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(this.parent.listener.view).getWindowToken(), 0);
		WeShopDetailPageView.getCommentInput(this.parent.listener.view).setBackgroundResource(R.drawable.user_input_bg);
		WeShopDetailPageView.getCommentInput(this.parent.listener.view).clearFocus();
		// A list of one or two entries just grows by the new comment at index 0. A longer list
		// first loses its entry at index 2, so a, b, c becomes new, a, b.
		if ((WeShopDetailPageView.getDetail(this.parent.listener.view).comments.list != null)
				&& (WeShopDetailPageView.getDetail(this.parent.listener.view).comments.list.size() > 0))
			if ((WeShopDetailPageView.getDetail(this.parent.listener.view).comments.list.size() > 0) && (WeShopDetailPageView.getDetail(this.parent.listener.view).comments.list.size() <= 2)) {
				WeShopDetailPageView.getDetail(this.parent.listener.view).comments.list.add(0, this.result.comment);
				WeShopDetailPageView.getCommentAdapter(this.parent.listener.view).notifyDataSetChanged();
			} else {
				WeShopDetailPageView.getDetail(this.parent.listener.view).comments.list.remove(2);
				WeShopDetailPageView.getDetail(this.parent.listener.view).comments.list.add(0, this.result.comment);
				WeShopDetailPageView.getCommentAdapter(this.parent.listener.view).notifyDataSetChanged();
			}
		else {
			// With a null or empty list, a new list holding only the new comment gets its own
			// CommentAdapter, and the list view is made visible.
			WeShopDetailPageView.getDetail(this.parent.listener.view).comments.list = new ArrayList<CommentItem>();
			WeShopDetailPageView.getCommentList(this.parent.listener.view).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getDetail(this.parent.listener.view).comments.list.add(this.result.comment);
			WeShopDetailPageView.setCommentAdapter(this.parent.listener.view, new CommentAdapter(this.parent.listener.view, WeShopDetailPageView.getDetail(this.parent.listener.view).comments.list));
			WeShopDetailPageView.getCommentList(this.parent.listener.view).setAdapter(WeShopDetailPageView.getCommentAdapter(this.parent.listener.view));
		}
		this.parent.listener.view.setTab(0);
	}
}
