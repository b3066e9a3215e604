/*
 * Reports each touch on a view to the activity's onUserTouch and returns false, so the event is
 * not consumed and the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.BaseActivity;

public final class ViewTouchListener implements View.OnTouchListener {
    private BaseActivity activity;

    public ViewTouchListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.onUserTouch();
        return false;
    }
}
