/*
 * Touch listener that ignores the grid it receives and returns false, so every touch goes on to
 * the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.view.CListGridView;

public final class GridNoOpTouchListener implements View.OnTouchListener {

    public GridNoOpTouchListener(CListGridView clistgridview) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        return false;
    }
}
