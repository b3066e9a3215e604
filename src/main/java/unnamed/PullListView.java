/*
 * Tracks how far the list is pulled down while its top is showing. Each gesture is measured from
 * the ACTION_DOWN point. The distance is a negative number of pixels, or 0 when the list is not at
 * its top or the finger moves up.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/** A list that measures how far it is pulled down past its top (pullDistance <= 0). */
public final class PullListView extends ListView {
    /**
     * Negative while pulling down at the top; reset to 0 after each up or cancel.
     */
    public int pullDistance;
    /** True when the last page is loaded. */
    public boolean loadedAll;
    private float downY;

    public PullListView(Context context) {
        super(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // At the top means the list is empty, or the first item is visible and not scrolled
            // above the view's edge.
            boolean atTop = getChildCount() == 0 || getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0;
            // Example: down at y 100, move to y 160 gives 100-160 = -60; a move to y 40 gives 60,
            // which min clamps to 0.
            this.pullDistance = atTop ? (int) Math.min(0, this.downY - ev.getY()) : 0;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // The reset comes after super, so handlers inside super still see the last pull distance
        // for the up event.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            this.pullDistance = 0;
        }
        return handled;
    }
}
