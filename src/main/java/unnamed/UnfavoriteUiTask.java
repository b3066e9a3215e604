/*
 * Applies a successful favorite removal on the UI thread. It refreshes the count text (already
 * decremented by FavoriteTask), restores the plain icon, clears the favorited flag and removes the
 * user from the thumbnail list. A remaining list gets a new ThumbnailAdapter; an empty one hides
 * the whole favorite area.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopDetailPageView;

final class UnfavoriteUiTask implements Runnable {
	private FavoriteTask parent;
	private LoadTask result;

	UnfavoriteUiTask(FavoriteTask parent, LoadTask result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.updateFavoriteCount(this.parent.listener.view);
		WeShopDetailPageView.getFavoriteIcon(this.parent.listener.view).setImageResource(R.drawable.ic_favorite);
		WeShopDetailPageView.getDetail(this.parent.listener.view).item.favorited = false;
		// Scans from the end and removes only the last entry whose userId matches the returned
		// user's; with no match, the list is unchanged.
		for (int i = WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteUsers.size() - 1; i >= 0; i--)
			if (((CommentItem) WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteUsers.get(i)).userId == this.result.user.userId) {
				WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteUsers.remove(i);
				break;
			}
		if (WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteUsers.size() > 0) {
			// The "more" view stays visible only while the count exceeds six, so going from 7
			// favorites to 6 hides it.
			if (WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteCount > 6)
				WeShopDetailPageView.getMoreFavoritesView(this.parent.listener.view).setVisibility(View.VISIBLE);
			else
				WeShopDetailPageView.getMoreFavoritesView(this.parent.listener.view).setVisibility(View.GONE);
			WeShopDetailPageView.setFavoriteAdapter(this.parent.listener.view, new ThumbnailAdapter(this.parent.listener.view, WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteUsers));
			WeShopDetailPageView.getFavoriteGrid(this.parent.listener.view).setAdapter(WeShopDetailPageView.getFavoriteAdapter(this.parent.listener.view));
		} else {
			WeShopDetailPageView.getFavoriteGrid(this.parent.listener.view).setVisibility(View.INVISIBLE);
			WeShopDetailPageView.getFavoriteLayout(this.parent.listener.view).setVisibility(View.GONE);
		}
	}
}
