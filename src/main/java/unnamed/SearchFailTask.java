/*
 * Posted to the UI thread by SearchTask when posting a comment fails; shows the response's status
 * message through the page view.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopDetailPageView;

final class SearchFailTask implements Runnable {
	private SearchTask parent;
	private CommentPostResult result;

	SearchFailTask(SearchTask parent, CommentPostResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(this.parent.listener.view,
				WeShopDetailPageView.getActivity(this.parent.listener.view),
				this.result.status.message);
	}
}
