/*
 * Merges the view's latest fetched page into the shared comment list. On page one it installs a
 * new CommentListAdapter, and on later pages it only notifies the existing adapter. The loading
 * flag is cleared at the end.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentListAppendTask implements Runnable {
	private WeShopCommentListView view;

	public CommentListAppendTask(WeShopCommentListView weShopCommentListView) {
		this.view = weShopCommentListView;
	}

	@Override
	public final void run() {
		// During a reload the old rows are dropped first, so the fetched page replaces them
		// instead of following them.
		if (WeShopCommentListView.isReloading(this.view))
			WeShopCommentListView.getComments(this.view).clear();
		// An empty page adds nothing and only notifies the adapter, so the adapter must already
		// exist in that case.
		if (WeShopCommentListView.getCommentPage(this.view).comments.size() > 0) {
			Iterator<CommentItem> it = WeShopCommentListView.getCommentPage(this.view).comments.iterator();
			while (it.hasNext())
				WeShopCommentListView.getComments(this.view).add(it.next());
			// A page index above 1 means an adapter was already set for page one, so notifying is
			// enough.
			if (WeShopCommentListView.getPageIndex(this.view) > 1)
				WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
			else {
				WeShopCommentListView.setCommentAdapter(this.view, new CommentListAdapter(this.view,
						WeShopCommentListView.getHostActivity(this.view), WeShopCommentListView.getDataSource(this.view),
						WeShopCommentListView.getComments(this.view)));
				WeShopCommentListView.getCommentListView(this.view).setAdapter(WeShopCommentListView.getCommentAdapter(this.view));
			}
		} else
			WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
		// Reached on every non-throwing path. The reloading flag is not reset here.
		WeShopCommentListView.setLoading(this.view, false);
	}
}
