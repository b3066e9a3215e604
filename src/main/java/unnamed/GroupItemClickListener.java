/*
 * Opens the result group at the tapped grid position and ignores taps that come from the menu
 * grid. A group with several items launches its first item and passes an InnerItem that carries
 * the whole group. A group with one item launches that item alone. An empty group does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client844777.main;

public final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    private main activity;

    public GroupItemClickListener(main activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The size check skips positions past the end: with 3 groups, position 3 fails it and
        // nothing opens.
        if(parent != main.getMenuGrid(this.activity) && main.getPageData(this.activity).groups.size() > position)
            if(((ResultGroup)main.getPageData(this.activity).groups.get(position)).items.size() > 1) {
                InnerItem innerItem = new InnerItem(true, (ResultGroup)main.getPageData(this.activity).groups.get(position), null);
                ActionLauncher.launch(this.activity, (ActionItem)((ResultGroup)main.getPageData(this.activity).groups.get(position)).items.get(0), innerItem);
            } else if(((ResultGroup)main.getPageData(this.activity).groups.get(position)).items.size() == 1)
                ActionLauncher.launch(this.activity, (ActionItem)((ResultGroup)main.getPageData(this.activity).groups.get(position)).items.get(0), null);
    }
}
