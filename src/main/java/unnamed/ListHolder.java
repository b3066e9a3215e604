/*
 * Runs a row action on a worker thread. It calls /action/Exec with the action's ids and extra
 * parameters, parses the answer as a LoadTask, then either reports an error or posts a UI update
 * through the list view's handler. The Source and Request nesting only carries the adapter and
 * item the action came from.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import cn.zhui.client844777.R;
import cn.zhui.client844777.view.CListView;

/** A row action run in place on the server (useApi): 402 drops the row, others show what comes back. */
final class ListHolder implements Runnable {
    final Request request = new Request();
    private final ActionItem action;

    /** Where the action came from. */
    static final class Source {
        ListAdapter adapter;
        CartItem item;
    }

    /** The request of this holder. */
    static final class Request {
        final Source source = new Source();
    }

    ListHolder(ListAdapter adapter, CartItem item, ActionItem action) {
        this.request.source.adapter = adapter;
        this.request.source.item = item;
        this.action = action;
    }

    @Override
    public void run() {
        Context c = this.request.source.adapter.context;
        CListView v = this.request.source.adapter.parentView;
        try {
            // Example: actionId 7, zid 3 and sourceId 9 give ActionID=7&ZID=3&SourceID=9, followed
            // by whatever ApiClient.param makes of actionParam.
            LoadTask result = new LoadTask(ApiClient.get(c, "/action/Exec", "ActionID=" + this.action.actionId + "&ZID=" + this.action.zid
                    + "&SourceID=" + this.action.sourceId + ApiClient.param(this.action.actionParam)));
            if (!result.status.success) {
                ActionLauncher.showError((Activity) c, result.status.message, result.status);
            } else if (this.action.actionId == 402) {
                // UI changes go through v.handler because this code runs off the main thread.
                v.handler.post(new ListItemRemovalRunnable(this));
            } else {
                v.handler.post(new ListLoadRunnable(this, result));
            }
        } catch (Exception e) {
            ActionLauncher.showError((Activity) c, c.getString(R.string.networkError), null);
        }
    }
}
