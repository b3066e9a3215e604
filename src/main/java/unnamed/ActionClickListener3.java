/*
 * Handles a tap on a type-4 row's bottomLayout in ItemListAdapter3. It launches the item's topic
 * action, then marks the personal center view as needing a reload, which ActivityResultListener2
 * later consumes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

final class ActionClickListener3 implements View.OnClickListener {
	private ItemListAdapter3 adapter;
	private DynamicItem item;

	ActionClickListener3(
			ItemListAdapter3 paramItemListAdapter,
			DynamicItem paramDynamicItem) {
		this.adapter = paramItemListAdapter;
		this.item = paramDynamicItem;
	}

	@Override
	public final void onClick(View paramView) {
		ActionLauncher.launch(adapter.activity, item.topic.action, null);
		WeShopPersonalCenterView.setReloadNeeded(adapter.view, true);
	}
}
