/*
 * One menu entry for OptionListAdapter, holding a title and the item id that picks its click
 * listener. The activity argument is not stored.
 */
package unnamed;

import cn.zhui.client844777.OptionListActivity;

public final class OptionItem {

    String title = "";
    int itemId = 0;

    public OptionItem(OptionListActivity optionListActivity, String title,
                      int itemId) {
        this.title = title;
        this.itemId = itemId;
    }
}
