/*
 * Holds the sibling actions that BaseActivity shows as tabs, taken from a result group when one is
 * given and otherwise from a content item.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The sibling actions that BaseActivity shows as tabs.
 */
public final class InnerItem implements Serializable {
    public boolean showTabs;
    public ResultGroup group;
    public ContentItem content;

    public InnerItem(boolean showTabs, ResultGroup group, ContentItem content) {
        this.showTabs = showTabs;
        this.group = group;
        this.content = content;
    }

    public ArrayList<ActionItem> getActions() {
        // group wins when both are set; when group is null, content must not be null.
        return this.group != null ? this.group.items : this.content.actions;
    }
}
