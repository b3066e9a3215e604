/*
 * A callback that receives each MotionEvent handed to it.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchEventListener2 {
    void onTouchEvent(MotionEvent event);
}
