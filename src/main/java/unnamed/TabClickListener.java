/*
 * Switches the activity to the tab index given at construction on each click, calling switchTab
 * with true, just as PageClickListener does.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.BaseActivity;

public final class TabClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private int index;

    public TabClickListener(BaseActivity baseActivity, int index) {
        this.activity = baseActivity;
        this.index = index;
    }

    @Override
   public final void onClick(View view) {
        this.activity.switchTab(this.index, true);
    }
}
