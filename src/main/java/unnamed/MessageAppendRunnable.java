/*
 * Runs on the UI thread after a message has been sent. It applies the 20-minute rule against the
 * view's last time, appends the returned item at the bottom of the shared message list, and shows
 * it. The first message creates the adapter; later ones refresh it and scroll to the end. Last, it
 * clears the input bar.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageAppendRunnable implements Runnable {
	private MessageSendTask task;
	private SendResult result;

	MessageAppendRunnable(MessageSendTask task, SendResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		// With no last time this stays 0, so the diff counts from the epoch and the new message's
		// time is always shown.
		long lastTime = 0;

		try {
			// Building time
			if (WeShopMessageHistroyListView.getLastTime(this.task.holder.listView) != null
					&& !WeShopMessageHistroyListView
							.getLastTime(this.task.holder.listView).equals(""))
				lastTime = (WeShopMessageHistroyListView
						.getDateFormat(this.task.holder.listView)).parse(
						WeShopMessageHistroyListView
								.getLastTime(this.task.holder.listView)).getTime();

			long time = (WeShopMessageHistroyListView
					.getDateFormat(this.task.holder.listView).parse(
					this.result.item.time)).getTime();
			// Whole minutes since the last shown message. With times 10:00 and 10:12 the diff is
			// 12, so the time is blanked.
			long diff = (time - lastTime) / 1000L / 60L;

			// The real time is stored before blanking, so the next message compares with it.
			WeShopMessageHistroyListView.setLastTime(
					this.task.holder.listView, this.result.item.time);

			if (diff < 20L) // If the span between last time string and
				// current time is less than 20 minute, we will not
				// show current time
				this.result.item.time = "";
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Show result
		WeShopMessageHistroyListView
				.getMessages(this.task.holder.listView).add(this.result.item);

		// The adapter is created here if nothing has set it yet, which avoids calling methods on a
		// null adapter.
		if (this.task.holder.listView.adapter == null) {
			this.task.holder.listView.adapter = new MessageAdapter(
					this.task.holder.listView,
					WeShopMessageHistroyListView.getActivity(this.task.holder.listView),
					WeShopMessageHistroyListView
							.getMessages(this.task.holder.listView));
			WeShopMessageHistroyListView
					.getMessageListView(this.task.holder.listView).setAdapter(
							this.task.holder.listView.adapter);
		} else {
			this.task.holder.listView.adapter.notifyDataSetChanged();
			WeShopMessageHistroyListView
					.getMessageListView(this.task.holder.listView).setSelection(
							WeShopMessageHistroyListView
									.getMessages(this.task.holder.listView).size() - 1);
		}
		// The input is cleared only on this success path.
		WeShopMessageHistroyListView
				.getInputBar(this.task.holder.listView)
				.setMessage("");
	}
}
