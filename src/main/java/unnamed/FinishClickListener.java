/*
 * Finishes the activity given at construction when clicked, no matter which view fired the event.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.BaseActivity;

public final class FinishClickListener implements View.OnClickListener {
    private BaseActivity activity;

    public FinishClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
   public final void onClick(View view) {
        this.activity.finish();
    }
}
