/*
 * Swaps a row's background on touch: the pressed colour on ACTION_DOWN, then a release colour
 * fixed at construction on UP or CANCEL. The constructor the adapter calls picks that colour; its
 * adapter and position arguments are not stored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

import cn.zhui.client844777.R;

/** Highlights a list row while it is pressed; the touch is not consumed. */
public final class ItemTouchListener implements View.OnTouchListener {
    private final int releasedColor;

    /** A row of the options list: transparent when released. */
    ItemTouchListener(OptionListAdapter adapter, int position) {
        this.releasedColor = android.R.color.transparent;
    }

    /** A row of the lists (BaseListAdapter): light grey when released. */
    public ItemTouchListener(BaseAdapter adapter) {
        this.releasedColor = R.color.gray_light;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.color.list_pressed);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundResource(this.releasedColor);
        }
        // Returning false lets the view's own click and long-click handling still run.
        return false;
    }
}
