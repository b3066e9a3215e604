/*
 * Toggles the side menu shut and launches the row's stored ActionItem through ActionLauncher; the
 * favourites row uses the same path with a built action.
 */
package unnamed;

import android.view.View;

/** A side menu row of a page action: closes the menu and opens the action. */
final class MenuBarItemClickListener implements View.OnClickListener {
    private final MenuBarAdapter adapter;
    private final ActionItem item;

    MenuBarItemClickListener(MenuBarAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.menuBar.toggle();
        ActionLauncher.launch(this.adapter.activity, this.item, null);
    }
}
