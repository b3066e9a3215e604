/*
 * Hides the activity's tipView with GONE on any click, so the view also stops taking up layout
 * space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.BaseActivity;

public final class HideViewClickListener implements View.OnClickListener {
    private BaseActivity activity;

    public HideViewClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
   public final void onClick(View view) {
        this.activity.tipView.setVisibility(View.GONE);
    }
}
