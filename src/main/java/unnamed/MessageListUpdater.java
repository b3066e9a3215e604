/*
 * Merges the view's latest message response into its message list. It hides the loading footer,
 * appends the response items, and then either refreshes the existing adapter or, for the first
 * page, creates an adapter and attaches it to the list view. An empty response leaves the list and
 * adapter untouched.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.WeShopMessageLastListView;

import java.util.List;

public final class MessageListUpdater implements Runnable
{
	private WeShopMessageLastListView listView;

	public MessageListUpdater(WeShopMessageLastListView view)
	{
		this.listView = view;
	}
	
	@Override
	public final void run() {
		WeShopMessageLastListView.getFooterView(this.listView).setVisibility(View.GONE);
		// The footer is hidden before this check, so an empty page still removes the loading
		// indicator.
		if (WeShopMessageLastListView.getResponse(this.listView).items.size() <= 0)
			return;
		for (MessageItem message : (List<MessageItem>) WeShopMessageLastListView.getResponse(this.listView).items)
		{
			WeShopMessageLastListView.getMessageList(this.listView).add(message);
		}
		// Later pages only refresh the existing adapter
		if (WeShopMessageLastListView.getPage(this.listView) > 1)
		{
			WeShopMessageLastListView.getAdapter(this.listView).notifyDataSetChanged();
		}
		else
		{
			WeShopMessageLastListView.setAdapter(listView, new MessageListAdapter(this.listView, WeShopMessageLastListView.getActivity(this.listView), WeShopMessageLastListView.getActionItem(this.listView), WeShopMessageLastListView.getMessageList(this.listView)));
			WeShopMessageLastListView.getListView(this.listView).setAdapter(WeShopMessageLastListView.getAdapter(this.listView));
		}
	}
}
