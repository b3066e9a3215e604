/*
 * Closes the category drawer when the area under its list is tapped, by calling hide on the panel
 * it was given.
 */
package unnamed;

import android.view.View;

/** The dimmed area under the category list closes the drawer. */
final class BottomBarClickListener implements View.OnClickListener {
    private final CategoryDrawerView panel;

    BottomBarClickListener(CategoryDrawerView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        this.panel.hide();
    }
}
