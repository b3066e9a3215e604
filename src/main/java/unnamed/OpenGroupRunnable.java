package unnamed;

import cn.zhui.client844777.main;

public final class OpenGroupRunnable
        implements Runnable {
    private ResultGroup group;
    private main activity;

    public OpenGroupRunnable(main va, ResultGroup ri1) {
        this.activity = va;
        this.group = ri1;
    }

    /**
     * Several items: the first opens with a new group sharing the same list. One item opens alone;
     * an empty group does nothing.
     */
    public final void run() {
        if (this.group.items.size() > 1) {
            ResultGroup ri2 = new ResultGroup();
            ri2.items = this.group.items;
            InnerItem ii = new InnerItem(true, ri2, null);
            ActionLauncher.launch(this.activity, (ActionItem) this.group.items.get(0), ii);
        } else if (this.group.items.size() == 1) {
            ActionLauncher.launch(this.activity, (ActionItem) this.group.items.get(0), null);
        }
    }
}
