/*
 * Runnable whose only job is to dismiss the loading dialog of the page's WeShopPersonalCenterView
 * when run.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

final class DismissDialogTask implements Runnable {
	private PersonalCenterPage page;

	DismissDialogTask(PersonalCenterPage paramPersonalCenterPage) {
		this.page = paramPersonalCenterPage;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingDialog(page.view).dismiss();
	}
}
