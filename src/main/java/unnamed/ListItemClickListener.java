/*
 * Click handler for a ListTextAdapter row. It makes the row's ActionItem the CListView's selected
 * item, then reloads the list with the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.view.CListView;

final class ListItemClickListener implements android.view.View.OnClickListener {

    ListItemClickListener(ListTextAdapter listtextadapter, ActionItem actionitem) {
        adapter = listtextadapter;
        item = actionitem;
    }

    @Override
    public final void onClick(View view) {
        CListView.setSelectedItem(adapter.grid, item);
        CListView.reload(adapter.grid, adapter.activity);
    }

    private ListTextAdapter adapter;
    private ActionItem item;
}
