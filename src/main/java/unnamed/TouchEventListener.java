/*
 * Implements TouchEventListener2 by reporting every received touch event to the activity's
 * onUserTouch, ignoring the event's details.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client844777.BaseActivity;

public final class TouchEventListener implements TouchEventListener2 {
    private BaseActivity activity;

    public TouchEventListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        this.activity.onUserTouch();
    }
}
