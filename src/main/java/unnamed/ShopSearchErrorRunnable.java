package unnamed;

import cn.zhui.client844777.view.WeShopShopHomeView;

final class ShopSearchErrorRunnable implements Runnable {
	private ShopSearchRunnable task;

	ShopSearchErrorRunnable(ShopSearchRunnable task) {
		this.task = task;
	}

	/**
	 * After an exception the dialog is dismissed and the grid's search and paging are put back; no
	 * message is shown.
	 */
	public final void run() {
		WeShopShopHomeView.getLoadingDialog(this.task.outerView).dismiss();
		WeShopShopHomeView.restoreShown(this.task.outerView);
	}
}
