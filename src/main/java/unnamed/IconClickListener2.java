package unnamed;

import android.view.View;

import cn.zhui.client844777.main;

final class IconClickListener2
        implements View.OnClickListener {
    private LoadIconTask2 task;

    IconClickListener2(LoadIconTask2 task) {
        this.task = task;
    }

    /**
     * Does nothing with no items; otherwise opens the first one, cancels the pending splash hide
     * and hides the splash at once.
     */
    public final void onClick(View view) {
        if (this.task.items.size() > 0) {
            ActionLauncher.launch(this.task.activity, (ActionItem) this.task.items.get(0), null);
            main.getHandler().removeCallbacks(main.getHideSplashRunnable(this.task.activity));
            main.getSplashView(this.task.activity).setVisibility(View.GONE);
        }
    }
}
