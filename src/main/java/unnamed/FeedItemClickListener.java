/*
 * Click handler for one feed row that picks an action from the item's action list and launches it
 * through ActionLauncher.
 */
package unnamed;

import android.view.View;

/** A feed row: opens its default action (the first marked selected), else its first visible one. */
final class FeedItemClickListener implements View.OnClickListener {
    private final WeiboListAdapter adapter;
    private final CartItem item;

    FeedItemClickListener(WeiboListAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionItem open = null;
        // For example, with actions [hidden A, visible B, selected C], B is kept first, then C
        // ends the loop and wins. A selected action wins even when it is hidden.
        for (ActionItem a : this.item.actions) {
            if (a.selected) {
                open = a;
                break;
            }
            // The open == null check keeps the first visible action rather than the last.
            if (open == null && !a.hidden) {
                open = a;
            }
        }
        // Nothing launches when the list is empty, or when every action is hidden and none is
        // selected.
        if (open != null) {
            ActionLauncher.launch(this.adapter.activity, open, null);
        }
    }
}
