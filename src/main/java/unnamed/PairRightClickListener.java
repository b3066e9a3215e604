package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

/**
 * Opens the right goods' action and flags the personal center for reload when control returns.
 */
final class PairRightClickListener implements View.OnClickListener {
	private GoodsInfo goods;
	private PairListAdapter adapter;

	PairRightClickListener(
			PairListAdapter adapter,
			GoodsInfo goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public final void onClick(View paramView) {
		ActionLauncher.launch(adapter.activity, goods.actionItem, null);
		WeShopPersonalCenterView.setReloadNeeded(adapter.view, true);
	}
}
