/*
 * Applies a successful favorite add on the UI thread. It shows the favorite area, refreshes the
 * count text (already incremented by FavoriteTask), switches the icon, marks the item favorited
 * and puts the returned user first in the thumbnail list. The grid then gets a new
 * ThumbnailAdapter over that list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopDetailPageView;

final class FavoriteUiTask implements Runnable {
	private FavoriteTask parent;
	private LoadTask result;

	FavoriteUiTask(FavoriteTask parent, LoadTask result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.getFavoriteLayout(this.parent.listener.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.getFavoriteGrid(this.parent.listener.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.updateFavoriteCount(this.parent.listener.view);
		WeShopDetailPageView.getFavoriteIcon(this.parent.listener.view)
				.setImageResource(R.drawable.ic_favorite2);
		WeShopDetailPageView.getDetail(this.parent.listener.view).item.favorited = true;
		WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteUsers.add(0, this.result.user);
		// The "more" view appears only when the total count exceeds six, for example with 7
		// favorites.
		if (WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteCount > 6)
			WeShopDetailPageView.getMoreFavoritesView(this.parent.listener.view).setVisibility(View.VISIBLE);
		else
			WeShopDetailPageView.getMoreFavoritesView(this.parent.listener.view).setVisibility(View.GONE);
		// Trims one entry from the end once the list passes six, so a six-entry list stays at six
		// after the insert.
		if (WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteUsers.size() > 6)
			WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteUsers.remove(WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteUsers.size() - 1);
		WeShopDetailPageView.setFavoriteAdapter(this.parent.listener.view, new ThumbnailAdapter(this.parent.listener.view, WeShopDetailPageView.getDetail(this.parent.listener.view).item.favoriteUsers));
		WeShopDetailPageView.getFavoriteGrid(this.parent.listener.view).setAdapter(WeShopDetailPageView.getFavoriteAdapter(this.parent.listener.view));
	}
}
