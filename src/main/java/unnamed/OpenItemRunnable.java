package unnamed;

import cn.zhui.client844777.main;

public final class OpenItemRunnable
        implements Runnable {
    private main activity;
    private ActionItem item;

    public OpenItemRunnable(main co, ActionItem ai) {
        this.activity = co;
        this.item = ai;
    }

    /**
     * Opens the item with no group attached, for posting to a handler.
     */
    public final void run() {
        ActionLauncher.launch(this.activity, this.item, null);
    }
}
