/*
 * Opens a result group when run. With several items it launches the first one, passing an
 * InnerItem over a new ResultGroup that shares the same item list. With one item it launches that
 * item alone. An empty group does nothing.
 */
package unnamed;

import cn.zhui.client844777.main;

public final class OpenGroupRunnable
        implements Runnable {
    private ResultGroup group;
    private main activity;

    public OpenGroupRunnable(main activity, ResultGroup group) {
        this.activity = activity;
        this.group = group;
    }

    public final void run() {
        if (this.group.items.size() > 1) {
            ResultGroup sharedGroup = new ResultGroup();
            sharedGroup.items = this.group.items;
            InnerItem innerItem = new InnerItem(true, sharedGroup, null);
            ActionLauncher.launch(this.activity, (ActionItem) this.group.items.get(0), innerItem);
        } else if (this.group.items.size() == 1) {
            ActionLauncher.launch(this.activity, (ActionItem) this.group.items.get(0), null);
        }
    }
}
