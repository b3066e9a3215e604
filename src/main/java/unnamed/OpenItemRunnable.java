/*
 * Runnable that launches one ActionItem from the main activity, with no inner group.
 */
package unnamed;

import cn.zhui.client844777.main;

public final class OpenItemRunnable
        implements Runnable {
    private main activity;
    private ActionItem item;

    public OpenItemRunnable(main activity, ActionItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void run() {
        ActionLauncher.launch(this.activity, this.item, null);
    }
}
