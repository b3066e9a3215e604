/*
 * Handles a tap on the drawer's title row by calling CategoryDrawerView.hide.
 */
package unnamed;

import android.view.View;

/** The drawer's title row closes the drawer. */
final class HeaderClickListener implements View.OnClickListener {
    private final CategoryDrawerView panel;

    HeaderClickListener(CategoryDrawerView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        this.panel.hide();
    }
}
