/*
 * Hides the activity's tipView with GONE when run, the same action as HideViewClickListener but
 * packaged as a Runnable.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.BaseActivity;

public final class HideViewRunnable implements Runnable {
    private BaseActivity activity;

    public HideViewRunnable(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
   public final void run() {
        this.activity.tipView.setVisibility(View.GONE);
    }
}
