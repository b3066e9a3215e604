/*
 * Loads the first page of an item's comments on a worker thread, switching on each run between all
 * comments and only the user's own. The view's selfOnly flag records which mode was just
 * requested, and the action's actionParam holds the URL used. Results replace the shared comment
 * list before UI updates are posted to the view's handler.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

import java.util.Iterator;

public final class WeShopCommentLoadRunnable implements Runnable
{
	final WeShopCommentListView view;

	public WeShopCommentLoadRunnable(WeShopCommentListView weShopCommentListView)
	{
		this.view = weShopCommentListView;
	}

	public final void run()
	{
		try
		{
			CommentPage commentPage;
			// The flag flips on every run. When set, the base URL is loaded and the flag cleared;
			// otherwise "&self=1" is appended and the flag set. Both request page 1 with 20 items.
			if (WeShopCommentListView.isSelfOnly(this.view))
			{
				WeShopCommentListView.getAction(this.view).actionParam = WeShopCommentListView.getBaseUrl(this.view);
				commentPage = ApiClient.getItemCommentPage(WeShopCommentListView.getHostActivity(this.view), WeShopCommentListView.getAction(this.view).actionParam, 1, 20);
				WeShopCommentListView.setSelfOnly(this.view, false);
			}
			else
			{
				WeShopCommentListView.getAction(this.view).actionParam = (WeShopCommentListView.getBaseUrl(this.view) + "&self=1");
				commentPage = ApiClient.getItemCommentPage(WeShopCommentListView.getHostActivity(this.view), WeShopCommentListView.getAction(this.view).actionParam, 1, 20);
				WeShopCommentListView.setSelfOnly(this.view, true);
			}
			if (commentPage.status.success)
			{
				// A non-success status ends the run with no list change and no dialog dismissal.
				WeShopCommentListView.setPageCount(this.view, commentPage.pageInfo.pageCount);
				WeShopCommentListView.setPageIndex(this.view, commentPage.pageInfo.pageIndex);
				// lastPage is true once the current page reaches the total (page 1 of 0 included).
				if (WeShopCommentListView.getPageIndex(this.view) >= WeShopCommentListView.getPageCount(this.view))
				{
					WeShopCommentListView.getCommentListView(this.view).loadedAll = true;
				}
				else
				{
					WeShopCommentListView.getCommentListView(this.view).loadedAll = false;
				}
				// The list is cleared only when the new page has comments, so an empty response
				// keeps the previous comments in place.
				if (commentPage.comments.size() > 0)
				{
					WeShopCommentListView.getComments(this.view).clear();
					Iterator iterator = commentPage.comments.iterator();
					while (iterator.hasNext())
					{
						CommentItem comment = (CommentItem)iterator.next();
						WeShopCommentListView.getComments(this.view).add(comment);
					}
					if (WeShopCommentListView.getCommentAdapter(this.view) != null)
					{
						// The list is changed on this thread, and the dialog update is posted to
						// the UI handler only when an adapter already exists.
						WeShopCommentListView.getUiHandler(this.view).post(new CommentDialogIconUpdater(this));
					}
				}
				else
				{
					// With no comments, actionParam goes back to the base URL and an error is
					// shown, but selfOnly keeps the value set above.
					WeShopCommentListView.getAction(this.view).actionParam = WeShopCommentListView.getBaseUrl(this.view);
					ActionLauncher.showError(WeShopCommentListView.getHostActivity(this.view), WeShopCommentListView.getHostActivity(this.view).getResources().getString(2131165563), null);
					WeShopCommentListView.getUiHandler(this.view).post(new CommentDialogDismisser(this));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any exception only closes the dialog through the UI handler. If the request itself
			// threw, selfOnly was not flipped.
			WeShopCommentListView.getUiHandler(this.view).post(new CommentDialogDismisser(this));
		}
	}
}
