package unnamed;

import cn.zhui.client844777.view.WeShopShopHomeView;

final class ShopSearchFailureRunnable implements Runnable {
	private ShopSearchRunnable task;
	private SearchResult result;

	ShopSearchFailureRunnable(ShopSearchRunnable task, SearchResult result) {
		this.task = task;
		this.result = result;
	}

	/**
	 * Shows the server's message. If no adapter exists yet the list is cleared; otherwise earlier
	 * results stay visible, with their search and paging.
	 */
	public final void run() {
		WeShopShopHomeView.getLoadingDialog(this.task.outerView).dismiss();
		WeShopShopHomeView.restoreShown(this.task.outerView);
		WeShopShopHomeView.showMessage(this.task.outerView,
				WeShopShopHomeView
						.getActivity(this.task.outerView),this.result.status.message);

		if (WeShopShopHomeView.getGoodsAdapter(
				this.task.outerView) == null) {

			WeShopShopHomeView.getListView(this.task.outerView).setAdapter(null);
		}
	}
}
