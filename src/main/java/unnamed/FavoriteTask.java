/*
 * Runs off the UI thread and adds or removes the item's favorite, depending on its current
 * favorited flag. The favorite count is adjusted locally on success. Then a runnable is posted to
 * the page's handler: the Ui task on success, the Fail task otherwise. The progress dialog shown
 * by FavoriteClickListener is dismissed on both the normal path and the exception path.
 */
package unnamed;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopDetailPageView;

final class FavoriteTask implements Runnable {
	final FavoriteClickListener listener;

	FavoriteTask(FavoriteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			if (WeShopDetailPageView.getDetail(this.listener.view).item.favorited) {
				LoadTask loadTask = ApiClient.removeFavorite(WeShopDetailPageView.getActivity(this.listener.view), WeShopDetailPageView.getDetail(this.listener.view).item.itemId, WeShopDetailPageView.getDetail(this.listener.view).item.groupId);
				// The count changes only on success, before the UI runnable reads it.
				if (loadTask.status.success)
					WeShopDetailPageView.getDetail(this.listener.view).item.favoriteCount -= 1;
				if (!loadTask.status.success)
					WeShopDetailPageView.getUiHandler(this.listener.view).post(new UnfavoriteFailTask(this, loadTask));
				else
					WeShopDetailPageView.getUiHandler(this.listener.view).post(new UnfavoriteUiTask(this, loadTask));
			} else {
				BaseActivity activity = WeShopDetailPageView.getActivity(this.listener.view);
				long itemId = WeShopDetailPageView.getDetail(this.listener.view).item.itemId;
				long groupId = WeShopDetailPageView.getDetail(this.listener.view).item.groupId;
				// Builds the add request URL. For item 15 in group 3 it reads as the server URL,
				// then "/weshop/item/WsUserFavAdd.", the page suffix, "?ItemId=15&gid=3", and
				// finally the common parameters.
				StringBuilder URLBuilder = new StringBuilder().
						append(AppConfig.getServerUrl(activity, "")).
						append("/weshop/item/WsUserFavAdd.").
						append(AppConfig.pageSuffix).
						append("?ItemId=").
						append(itemId).
						append("&gid=").
						append(groupId);
				String URL = URLBuilder.append(AppConfig.getCommonParams(activity)).
						toString();
				LoadTask loadTask = new LoadTask(HttpClient.request(activity, URL, 0, true, false));
				// The count changes only when the request succeeded.
				if (loadTask.status.success)
					WeShopDetailPageView.getDetail(this.listener.view).item.favoriteCount += 1;
				if (!loadTask.status.success)
					WeShopDetailPageView.getUiHandler(this.listener.view).post(new FavoriteFailTask(this, loadTask));
				else
					WeShopDetailPageView.getUiHandler(this.listener.view).post(new FavoriteUiTask(this, loadTask));
			}
			WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
		} catch (Exception localException) {
			WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
			localException.printStackTrace();
		}
	}
}
