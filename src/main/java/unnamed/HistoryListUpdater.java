/*
 * Merges one loaded page of message history into the history view's shared message list and then
 * refreshes the list. The incoming items are pushed to the top of the list one by one. An item's
 * time is blanked when it is under 20 minutes from the item handled before it. A load-more row is
 * kept on top while more pages remain. Loading state and paging are then copied back to the view.
 * The code changes the list view and its adapter, so it must run on the UI thread.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

import java.text.ParseException;

public final class HistoryListUpdater implements Runnable{

	private WeShopMessageHistroyListView view;

	public HistoryListUpdater(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	public final void run() {
		// An item with id 0 at the top is the load-more placeholder
		if ((WeShopMessageHistroyListView.getMessages(this.view).size() > 0) && 
				(((MessageItem)WeShopMessageHistroyListView.getMessages(this.view).get(0)).id == 0L))
			WeShopMessageHistroyListView.getMessages(this.view).remove(0);
		
		// An empty page skips the merge, but the loading flag and paging below are still updated.
		if (WeShopMessageHistroyListView.getHistory(this.view).items.size() > 0) {
			// Page 1 seeds the previous time and the last time from the first item. That first
			// item therefore compares with itself, gets a diff of 0, and has its time cleared.
			if (WeShopMessageHistroyListView.getPage(this.view) == 1) {
				WeShopMessageHistroyListView.setPreviousTime(this.view,
						((MessageItem) WeShopMessageHistroyListView.getHistory(this.view).items
								.get(0)).time);
				WeShopMessageHistroyListView.setLastTime(this.view, 
						((MessageItem)WeShopMessageHistroyListView.getHistory(this.view).items.get(0)).time);
			}

			// Each item goes in at index 0. A page [a, b, c] placed over an existing list [x] ends
			// up as [c, b, a, x].
			for (int i = 0; i < WeShopMessageHistroyListView.getHistory(this.view).items.size(); i++) {
				MessageItem m = (MessageItem) WeShopMessageHistroyListView.getHistory(this.view).items
						.get(i);

				try {
					long t1 = (WeShopMessageHistroyListView.getDateFormat(this.view).parse(
							WeShopMessageHistroyListView.getPreviousTime(this.view))).getTime();
					long t0 = (WeShopMessageHistroyListView.getDateFormat(this.view).parse(m.time)).getTime();
					// Gives whole minutes from this item to the previous one. With times 10:30 and
					// 10:05 the diff is 25 and the time is shown. With 10:30 and 10:15 it is 15
					// and the time is blanked.
					long diff = (t1 - t0) / 1000L / 60L;

					// The previous time moves on before any blanking, so the next item is compared
					// with this item's real time.
					WeShopMessageHistroyListView.setPreviousTime(this.view, m.time);

					// If diff time span is less than 20 minute, do not use
					// this time as display
					if (diff < 20L)
						m.time = "";

				} catch (ParseException e) {
					// On a parse failure the item keeps its time, the previous time is not
					// advanced, and the item is still added.
					e.printStackTrace();
				}

				WeShopMessageHistroyListView.getMessages(this.view).add(0,
						WeShopMessageHistroyListView.getHistory(this.view).items.get(i));
			}

			// While pages remain, a blank MessageItem is pushed on top as the load-more row. The
			// next run removes it from the top again.
			if (WeShopMessageHistroyListView.getHistory(this.view).paging.pageCount > WeShopMessageHistroyListView.getPage(this.view)) {
				MessageItem item = new MessageItem();
				WeShopMessageHistroyListView.getMessages(this.view).add(0, item);
			}

			// A later page reuses the adapter and selects the position equal to the page's size.
			// This keeps the view near the boundary between the new rows and those already shown.
			if (WeShopMessageHistroyListView.getPage(this.view) > 1) {
				this.view.adapter = (MessageAdapter) WeShopMessageHistroyListView.getMessageListView(this.view).getAdapter();
				this.view.adapter.items = WeShopMessageHistroyListView.getMessages(this.view);
				this.view.adapter.notifyDataSetChanged();
				WeShopMessageHistroyListView.getMessageListView(this.view).setSelection(
						WeShopMessageHistroyListView.getHistory(this.view).items.size());
			} else {
				// Page 1 builds a new adapter and jumps to its last row.
				this.view.adapter = new MessageAdapter (this.view, WeShopMessageHistroyListView.getActivity(this.view),
						WeShopMessageHistroyListView.getMessages(this.view));
				
				WeShopMessageHistroyListView.getMessageListView(this.view).setAdapter(this.view.adapter);
				WeShopMessageHistroyListView.getMessageListView(this.view).setSelection(this.view.adapter.getCount());
			}
		}
		
		// Page and page count come from the server's paging. The scroll listener and the
		// placeholder logic compare those two values.
		WeShopMessageHistroyListView.setLoading(this.view, false);
		WeShopMessageHistroyListView.setPageCount(this.view, WeShopMessageHistroyListView.getHistory(this.view).paging.pageCount);
		WeShopMessageHistroyListView.setPage(this.view, WeShopMessageHistroyListView.getHistory(this.view).paging.page);
	}
}
