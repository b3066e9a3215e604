/*
 * Highlights the selected item of an AdapterView by giving its view a selection background colour.
 * The previous view's background is restored when the selection moves or clears. The listener
 * remembers only one view and the colour to restore it to.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client844777.view.CListGridView;

public final class ItemHighlightListener implements AdapterView.OnItemSelectedListener {

    public ItemHighlightListener(CListGridView clistgridview) {
        normalColor = 0;
        selectedView = null;
        grid = clistgridview;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int position, long id) {
        try {
            if (selectedView != null) {
                selectedView.setBackgroundColor(normalColor);
            }
            // The restore colour is a fixed resource, not the view's earlier background; until the
            // first selection it is 0.
            normalColor = grid.getResources().getColor(0x7f08005c);
            selectedView = view;
            view.setBackgroundColor(view.getResources().getColor(0x7f08005e));
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
        // Only the remembered view is restored; it stays remembered, so the next selection
        // restores it again.
        if (selectedView != null) {
            selectedView.setBackgroundColor(normalColor);
        }
    }

    private View selectedView;
    private CListGridView grid;
    private int normalColor;
}
