/*
 * Records which remark box was last touched in the adapter's selected field.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Remembers which remark box the user touched, so it keeps the focus on redraw. */
final class RemarkTouchListener implements View.OnTouchListener {
    private final CartOrderAdapter adapter;
    private final int position;

    RemarkTouchListener(CartOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Recorded only on finger-up, so a drag that starts on a box does not select it.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            this.adapter.selected = this.position;
        }
        // Returning false leaves the touch to the view itself, so focus and the cursor still work.
        return false;
    }
}
