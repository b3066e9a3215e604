/*
 * Handles a tap on an image-grid cell by launching the row's default action in the grid adapter's
 * activity.
 */
package unnamed;

import android.view.View;

/** An image grid cell: opens the row's default action. */
final class GridImageClickListener implements View.OnClickListener {
    private final GridImageAdapter adapter;
    private final CartItem item;

    GridImageClickListener(GridImageAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActionItem def = null;
        // The default is the first action flagged selected; for actions [A, B(selected),
        // C(selected)] the loop stops at B because the def == null check ends it.
        for (int i = 0; i < this.item.actions.size() && def == null; i++) {
            if (((ActionItem) this.item.actions.get(i)).selected) {
                def = (ActionItem) this.item.actions.get(i);
            }
        }
        // With no selected action the first action is used; with an empty list def stays null and
        // null is passed to ActionLauncher.launch.
        if (def == null && this.item.actions.size() > 0) {
            def = (ActionItem) this.item.actions.get(0);
        }
        ActionLauncher.launch(this.adapter.activity, def, null);
    }
}
