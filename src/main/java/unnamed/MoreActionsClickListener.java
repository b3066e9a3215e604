/*
 * At construction it keeps only the CartItem actions not marked hidden. A tap on the button shows
 * their titles in a dialog, and the dialog's item callback launches the action at the chosen
 * position.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/** A feed row's "more" button: a list of its visible actions; the one chosen is opened. */
final class MoreActionsClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final WeiboListAdapter adapter;
    private final ArrayList<ActionItem> shown = new ArrayList<ActionItem>();

    MoreActionsClickListener(WeiboListAdapter adapter, CartItem item) {
        this.adapter = adapter;
        for (ActionItem a : item.actions) {
            if (!a.hidden) {
                this.shown.add(a);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        String[] titles = new String[this.shown.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = this.shown.get(i).title;
        }
        new AlertDialog.Builder(this.adapter.activity).setItems(titles, this).show();
    }

    /**
     * which indexes shown directly, because the titles were built from shown in the same order;
     * with actions A, hidden B and C, choosing the second title launches C.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionLauncher.launch(this.adapter.activity, this.shown.get(which), null);
    }
}
