/*
 * Darkens the image with a grey multiply filter while a touch is down, but only when the press
 * effect is on.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** A grid thumbnail that darkens while pressed (when made with the press effect). */
public final class MyGridImageView extends ImageView {
    private final boolean pressEffect;

    public MyGridImageView(Context context, boolean pressEffect) {
        super(context);
        this.pressEffect = pressEffect;
    }

    public MyGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views inflated from XML always get the press effect.
        this.pressEffect = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pressEffect) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // MULTIPLY with grey scales every colour channel down, so the whole image darkens.
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // Clearing on CANCEL as well keeps the image from staying dark when a parent takes
                // over the gesture.
                clearColorFilter();
            }
        }
        // The event always reaches ImageView, so clicks still work.
        return super.onTouchEvent(ev);
    }
}
