/*
 * On a click it builds a homepage route item (200009) with the message sender's user id as hpUid.
 * It then launches the item through ActionLauncher from the adapter's activity, so
 * HomePageOpenTask loads the page.
 */
package unnamed;

import android.view.View;

/** Opens the homepage of a chat message's sender. */
final class AvatarClickListener implements View.OnClickListener {
    private final MessageAdapter adapter;
    private final MessageItem item;

    AvatarClickListener(MessageAdapter adapter, MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActionItem action = new ActionItem();
        action.actionId = 200009;
        action.actionParam = "&hpUid=" + this.item.userId;
        ActionLauncher.launch(this.adapter.activity, action, null);
    }
}
