/*
 * Launches the clicked action for a feed row. When the action has id 402, or has link type 1 with
 * open mode 4, it then removes the row's item from the list and rebuilds the adapter over the
 * shortened list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListFullView;

final class ActionItemClickListener implements android.view.View.OnClickListener
{
	private WeiboListAdapter adapter;
	private ActionItem actionItem;
	private CartItem feedItem;

	ActionItemClickListener(WeiboListAdapter adapter, ActionItem actionItem, CartItem feedItem)
	{
		this.adapter = adapter;
		this.actionItem = actionItem;
		this.feedItem = feedItem;
	}

	@Override
	public final void onClick(View view)
	{
		ActionLauncher.launch(adapter.activity, actionItem, null);
		if (actionItem.actionId == 402 || (actionItem.linkType == 1 && actionItem.openMode == 4))
		{
			CListFullView.getItems(adapter.listView).remove(feedItem);
			// A new adapter is set instead of notifying the current one, so every visible row is
			// bound again from the list view's items.
			CListFullView.getListView(adapter.listView).setAdapter(new WeiboListAdapter(adapter.listView, adapter.activity, CListFullView
					.getDataSource(adapter.listView), CListFullView.getItems(adapter.listView)));
		}
	}
}
