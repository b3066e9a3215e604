/*
 * Recolours a row's background on press and on release or cancel. It returns false so the row's
 * own click handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.R;

/** Highlights a striped row while it is pressed and gives it back its stripe colour after. */
public final class StripedItemTouchListener implements View.OnTouchListener {
    private final int index;

    public StripedItemTouchListener(WeiboListAdapter adapter, int index) {
        this.index = index;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.color.list_pressed);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Odd indexes get the light gray stripe and even ones white; for example, row 3
            // returns to gray and row 4 to white.
            v.setBackgroundResource(this.index % 2 == 1 ? R.color.gray_light : R.color.white);
        }
        return false;
    }
}
