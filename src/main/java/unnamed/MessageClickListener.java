/*
 * Reacts to a tap on a message-list conversation by building an ActionItem aimed at that
 * conversation's other user and handing it, with the adapter's activity, to MessageOpenTask.
 */
package unnamed;

import android.view.View;

/** Opens a conversation of the message list, for result so the list reloads on return. */
final class MessageClickListener implements View.OnClickListener {
    private final MessageListAdapter adapter;
    private final MessageItem message;

    MessageClickListener(MessageListAdapter adapter, MessageItem message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ActionItem action = new ActionItem();
        action.actionId = 240;
        // The user id becomes a query fragment, so a message with userId 57 yields "&toUID=57".
        action.actionParam = "&toUID=" + this.message.userId;
        new MessageOpenTask(this.adapter.activity, action, 1, null, null, null).execute();
    }
}
