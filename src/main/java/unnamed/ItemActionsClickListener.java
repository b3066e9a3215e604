/*
 * Handles a tap on an entry's ">>" button by showing a dialog listing the titles of the entry's
 * actions; choosing one launches it in the adapter's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** The ">>" button of an entry: a list of its actions; the chosen one opens. */
final class ItemActionsClickListener implements View.OnClickListener {
    private final ItemListAdapter2 adapter;
    private final GalleryEntry entry;

    ItemActionsClickListener(ItemListAdapter2 adapter, GalleryEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // The titles array follows the order of entry.actions, so the index the dialog reports
        // maps straight back to the same action.
        CharSequence[] titles = new CharSequence[this.entry.actions.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((ActionItem) this.entry.actions.get(i)).title;
        }
        new AlertDialog.Builder(this.adapter.activity).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes entry.actions as it stands when the choice is made, so the list
                // must not change while the dialog is open.
                ActionLauncher.launch(ItemActionsClickListener.this.adapter.activity, (ActionItem) ItemActionsClickListener.this.entry.actions.get(which), null);
            }
        }).show();
    }
}
