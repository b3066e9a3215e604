/*
 * Applies one page of goods from a response to WeShopPersonalCenterView. It touches views and the
 * adapter, so it must run on the UI thread. It records paging, closes the loading dialog and
 * stores the response. It then either appends the page or replaces the list, and finally switches
 * between the list and the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

final class PersonalCenterRefresh implements Runnable {
	private PersonalCenterPage page;
	private OrderListResponse response;

	PersonalCenterRefresh(PersonalCenterPage page,
			OrderListResponse response) {
		this.page = page;
		this.response = response;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.setPageIndex(page.view,
				response.paging.page);
		WeShopPersonalCenterView.setPageCount(page.view,
				response.paging.pageCount);
		// loadedAll is set when the current page equals the page count, for example page 3 of 3.
		// It is cleared otherwise, for example page 2 of 3.
		if (WeShopPersonalCenterView.getPageIndex(page.view) == WeShopPersonalCenterView
				.getPageCount(page.view)) {
			WeShopPersonalCenterView.getListView(page.view).loadedAll = true;
		} else {
			WeShopPersonalCenterView.getListView(page.view).loadedAll = false;
		}
		WeShopPersonalCenterView.getLoadingDialog(page.view).dismiss();
		WeShopPersonalCenterView.setResponse(page.view,
				response);
		// 第一页以后的数据追加到已有列表
		if (WeShopPersonalCenterView.getPageIndex(page.view) > 1) {
			WeShopPersonalCenterView.getGoodsList(page.view)
					.addAll(response.items);

			// Pairs are rebuilt from the whole accumulated goods list, not only the new page, then
			// handed to the adapter.
			WeShopPersonalCenterView.setPairs(
					page.view,
					WeShopPersonalCenterView.toPairs(
							page.view,
							WeShopPersonalCenterView.getGoodsList(page.view)));
			WeShopPersonalCenterView.getGoodsAdapter(page.view).items = WeShopPersonalCenterView
					.getPairs(page.view);
			WeShopPersonalCenterView.getGoodsAdapter(page.view)
					.notifyDataSetChanged();
		} else {
			WeShopPersonalCenterView.setGoodsList(page.view, response.items);

			// On page 1 the adapter is refreshed only when a refresh is pending and the adapter
			// exists. Clearing the flag means a later page-1 response without a new refresh leaves
			// the adapter as is.
			if (WeShopPersonalCenterView.isRefreshPending(page.view)
					&& WeShopPersonalCenterView.getGoodsAdapter(page.view) != null) {
				WeShopPersonalCenterView.setRefreshPending(page.view, false);
				WeShopPersonalCenterView.setPairs(
						page.view,
						WeShopPersonalCenterView.toPairs(
								page.view,
								response.items));
				WeShopPersonalCenterView.getGoodsAdapter(page.view).items = WeShopPersonalCenterView
						.getPairs(page.view);
				WeShopPersonalCenterView.getGoodsAdapter(page.view)
						.notifyDataSetChanged();
			}
		}
		// The choice follows the stored goods list, so page 1 with no items shows the empty view
		// even when the adapter was not refreshed.
		if (WeShopPersonalCenterView.getGoodsList(page.view).size() > 0) {
			WeShopPersonalCenterView.getListView(page.view)
					.setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(page.view)
					.setVisibility(View.GONE);
		} else {
			WeShopPersonalCenterView.getEmptyView(page.view)
					.setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(page.view)
					.setVisibility(View.GONE);
		}

	}
}
