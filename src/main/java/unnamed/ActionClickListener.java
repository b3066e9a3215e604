/*
 * Forwards a view click to the activity's actionHandler by calling its handle method, using the
 * activity passed at construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.BaseActivity;

public final class ActionClickListener implements View.OnClickListener {
    private BaseActivity activity;

    public ActionClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.actionHandler.handle();
    }
}
