/*
 * Handles a tap on a row's left cell in PairListAdapter. It launches the goods item's actionItem,
 * then sets the reload flag that ActivityResultListener2 checks when a result arrives.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

final class PairLeftClickListener implements View.OnClickListener {
	private PairListAdapter adapter;
	private GoodsInfo goods;

	PairLeftClickListener(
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
