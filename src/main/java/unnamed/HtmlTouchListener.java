/*
 * Touch listener for the HTML view. When autoHideOverlay is set, any touch swaps a visible overlay
 * for the top and bottom bars. On press and release it gives the touched view focus if the view
 * lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.HtmlModeActivity;

final class HtmlTouchListener implements View.OnTouchListener {
    private HtmlModeHolder owner;

    HtmlTouchListener(HtmlModeHolder htmlModeHolder) {
        this.owner = htmlModeHolder;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if ((owner.host.activity.settings.autoHideOverlay)
                && (HtmlModeActivity.getOverlay(owner.host.activity).getVisibility() == View.VISIBLE)) {
            HtmlModeActivity.getOverlay(owner.host.activity).setVisibility(View.GONE);
            HtmlModeActivity.getTopBar(owner.host.activity).setVisibility(View.VISIBLE);
            HtmlModeActivity.getBottomBar(owner.host.activity).setVisibility(View.VISIBLE);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus())
                    v.requestFocus();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
