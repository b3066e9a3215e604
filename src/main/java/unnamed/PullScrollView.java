/*
 * Tracks how far the scroll view is pulled down while it is scrolled to its top, measured from the
 * ACTION_DOWN point.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A scroll view that measures how far it is pulled down past its top (offset <= 0). */
public final class PullScrollView extends ScrollView {
    public int offset;
    private float downY;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only at scroll position 0 does a downward drag count. Example: down at y 50, move to
            // y 130 gives -80; any move while scrolled gives 0.
            this.offset = getScrollY() == 0 ? (int) Math.min(0, this.downY - ev.getY()) : 0;
        }
        // The offset is set before super, so touch handling inside super can read it.
        boolean handled = super.dispatchTouchEvent(ev);
        // Cleared only after super, so handlers for the up event still see the final offset.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            this.offset = 0;
        }
        return handled;
    }
}
