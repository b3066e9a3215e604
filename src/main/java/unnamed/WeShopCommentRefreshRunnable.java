/*
 * Runnable for posting to a handler; it asks WeShopCommentListView to refresh the comment list of
 * the given view.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

public final class WeShopCommentRefreshRunnable implements Runnable
{
	private WeShopCommentListView view;

	public WeShopCommentRefreshRunnable(WeShopCommentListView weShopCommentListView)
	{
		this.view = weShopCommentListView;
	}

	public final void run()
	{
		WeShopCommentListView.refreshList(view);
	}
}
