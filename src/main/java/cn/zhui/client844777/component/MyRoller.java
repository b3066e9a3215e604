/*
 * Places a vertical strip of two rows inside a frame whose height is set to the first row's
 * height, so only one row shows at a time. Callers fill frontPage and backPage, then pass an
 * animation that moves the strip to roll the second row into view.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** A one-row news ticker: a strip of two rows (front, back) that an animation rolls up. */
public final class MyRoller extends FrameLayout {
    public LinearLayout frontPage;
    public LinearLayout backPage;
    private final LinearLayout strip;

    public MyRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.VERTICAL);
        frontPage = new LinearLayout(context);
        backPage = new LinearLayout(context);
        strip.addView(frontPage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        strip.addView(backPage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED height lets both rows measure at their full height instead of being
        // squeezed into the frame.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The frame then keeps only the front row's height. The back row lies below that edge and
        // stays clipped until the animation moves the strip up.
        setMeasuredDimension(getMeasuredWidth(), frontPage.getMeasuredHeight());
    }

    /** Starts the animation on the strip (again on every call). */
    @Override
    public void setAnimation(Animation a) {
        // The animation goes on the strip, never on this frame, and super is not called. The frame
        // therefore stays still while the rows move inside it.
        if (a == null) {
            strip.clearAnimation();
            return;
        }
        // START_ON_FIRST_FRAME makes the timing begin when the strip next draws.
        a.setStartTime(Animation.START_ON_FIRST_FRAME);
        strip.startAnimation(a);
    }
}
