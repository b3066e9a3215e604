/*
 * Fetches one page of a shop's item search on a worker thread and updates the view's shared state,
 * then posts the UI work to the view's Handler. On success the page's items are appended to the
 * view's item list and regrouped, the page counters are stored and the list's loadedAll flag is
 * set. A failed status posts ShopSearchFailureRunnable, and any exception posts
 * ShopSearchErrorRunnable.
 */
package unnamed;

import org.json.JSONObject;
import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class ShopSearchRunnable implements Runnable {
	final WeShopShopHomeView outerView;

	private long cid;
	private String tag;
	private String keywords;

	public ShopSearchRunnable(WeShopShopHomeView view,
			long cid, String tag, String keywords) {
		this.outerView = view;

		this.cid = cid;
		this.tag = tag;
		this.keywords = keywords;
	}

	public final void run() {
		try {
			BaseActivity activity = WeShopShopHomeView
					.getActivity(this.outerView);

			// actionParam is placed raw at the start of the query string, so it must already be in
			// name=value form.
			String addition = WeShopShopHomeView.getShopInfo(this.outerView).actionParam;
			int currentPage = WeShopShopHomeView.getCurrentPage(this.outerView);

			// Example: cid 5, empty tag and keywords "tea" on page 2 give
			// "...?<actionParam>&cid=5&tag=&keywords=tea&CurrentPage=2&PageSize=20" plus the
			// common params.
			String url = AppConfig.getServerUrl(activity, "") + "/weshop/shop/WsSearchItems."
					+ AppConfig.pageSuffix + "?" + addition + "&cid=" + cid + "&tag="
					+ tag + "&keywords=" + URLEncoder.encode(keywords)
					+ "&CurrentPage=" + currentPage + "&PageSize=20"
					+ AppConfig.getCommonParams(activity);
			JSONObject result = HttpClient.request(activity, url, 0, true, false);

			SearchResult searchResult = new SearchResult(result);
			if (searchResult.status.success) {
				WeShopShopHomeView.getItems(this.outerView).addAll(
						searchResult.items);

				// When refreshing, groups are built from every item collected so far; otherwise
				// they are built only from this page's items.
				if (WeShopShopHomeView.isRefreshing(this.outerView)) {
					WeShopShopHomeView.setGroupedItems(this.outerView,
							WeShopShopHomeView.groupItems(this.outerView,
									WeShopShopHomeView.getItems(this.outerView)));
					WeShopShopHomeView.setRefreshing(this.outerView, false);
				} else {
					WeShopShopHomeView.setGroupedItems(this.outerView,
							WeShopShopHomeView.groupItems(this.outerView,
									searchResult.items));
				}

				// The page numbers the server reports replace the ones the request was built with.
				WeShopShopHomeView.setCurrentPage(this.outerView, searchResult.page.currentPage);
				
				WeShopShopHomeView.setPageCount(this.outerView,searchResult.page.pageCount);

				// Example: page 3 of 3 sets loadedAll, meaning no later page follows, while page 2
				// of 3 clears it.
				if (WeShopShopHomeView.getCurrentPage(this.outerView) == WeShopShopHomeView.getPageCount(this.outerView)) {
					WeShopShopHomeView.getListView(this.outerView).loadedAll = true;
				}else{
					WeShopShopHomeView.getListView(this.outerView).loadedAll = false;
				}
				
				WeShopShopHomeView.setRefreshing(this.outerView, false);
				// The state above is written before posting, so the success runnable reads the
				// finished grouped items.
				WeShopShopHomeView.getHandler(this.outerView).post(new ShopSearchSuccessRunnable(this));
			} else {
				WeShopShopHomeView.getHandler(this.outerView).post(new ShopSearchFailureRunnable(this, searchResult));
			}
		} catch (Exception ex) {
			WeShopShopHomeView.getHandler(this.outerView).post(new ShopSearchErrorRunnable(this));
			ex.printStackTrace();
		}
	}
}
