/*
 * Applies a successful search on the UI thread. It dismisses the loading dialog, keeps the grid
 * shown and hands the grouped items to the goods adapter, creating and attaching that adapter on
 * the first result.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopShopHomeView;

final class ShopSearchSuccessRunnable implements Runnable {
	private ShopSearchRunnable task;

	ShopSearchSuccessRunnable(ShopSearchRunnable task) {
		this.task = task;
	}

	public final void run() {
		WeShopShopHomeView.getLoadingDialog(this.task.outerView).dismiss();
		WeShopShopHomeView.keepShown(this.task.outerView);
		if (WeShopShopHomeView.getGoodsAdapter(this.task.outerView) == null) {
			WeShopShopHomeView.setGoodsAdapter(this.task.outerView,new ShopGoodsAdapter(this.task.outerView,
					WeShopShopHomeView.getActivity(this.task.outerView),
					WeShopShopHomeView.getGroupedItems(this.task.outerView)));

			WeShopShopHomeView.getListView(this.task.outerView).setAdapter(
					WeShopShopHomeView.getGoodsAdapter(this.task.outerView));
		} else {
			// Later results reuse the existing adapter: its items are replaced, the list is
			// notified, and the search-started flag set by SearchEditorActionListener is cleared.
			WeShopShopHomeView.getGoodsAdapter(this.task.outerView).setItems(WeShopShopHomeView.getGroupedItems(this.task.outerView));
			WeShopShopHomeView.getGoodsAdapter(this.task.outerView).notifyDataSetChanged();
			
			if(WeShopShopHomeView.isSearchStarted(this.task.outerView)){
				WeShopShopHomeView.setSearchStarted(this.task.outerView, false);
			}
		}
	}
}
