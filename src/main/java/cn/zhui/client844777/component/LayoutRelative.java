/*
 * A relative layout that can take gestures away from its children. When gestureEnabled and
 * slideEnabled are both set, touches feed a GestureDetector, and LayoutGestureListener decides
 * what counts as a gesture. If the detector claims a gesture in onInterceptTouchEvent, the layout
 * takes the rest of the stream. Every event first goes to an optional TouchEventListener2, and
 * setTouchable(false) turns interception off. touchDown and scrollCallback are shared with the
 * gesture listener through static accessors.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.LayoutGestureListener;
import unnamed.TouchEventListener2;

/**
 * The container every page view is added to. It reports a right swipe to its owner and passes
 * each touch to the registered listener.
 */
public final class LayoutRelative extends RelativeLayout {
    public boolean gestureEnabled;
    public boolean slideEnabled;
    /**
     * Defaults to true; false stops interception, though children still receive touches.
     */
    private boolean touchable = true;
    /**
     * Cleared on up, on cancel, or when a swipe is claimed.
     */
    private boolean touchDown;
    private Runnable scrollCallback;
    private TouchEventListener2 touchListener;
    private final GestureDetector detector;

    public LayoutRelative(Context context) {
        this(context, null);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.detector = new GestureDetector(context, new LayoutGestureListener(this));
    }

    public static void setTouchDown(LayoutRelative l, boolean down) {
        l.touchDown = down;
    }

    public static boolean isTouchDown(LayoutRelative l) {
        return l.touchDown;
    }

    public static Runnable getScrollCallback(LayoutRelative l) {
        return l.scrollCallback;
    }

    public void setScrollCallback(Runnable r) {
        this.scrollCallback = r;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setTouchEventListener(TouchEventListener2 l) {
        this.touchListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.touchListener != null) {
            // The listener sees every event before the children do, whatever they return.
            this.touchListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.touchable) {
            return false;
        }
        // The detector runs only when both flags are set, so otherwise it sees no events at all.
        boolean swiped = this.gestureEnabled && this.slideEnabled && this.detector.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Releasing the touch resets touchDown whether or not a swipe happened.
            this.touchDown = false;
        }
        if (swiped) {
            // the layout takes the right swipe from its children; the scroll that follows runs the callback
            this.touchDown = false;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After interception the events arrive here; the detector keeps consuming them while both
        // flags are set, and otherwise normal handling applies.
        return (this.gestureEnabled && this.slideEnabled && this.detector.onTouchEvent(ev)) || super.onTouchEvent(ev);
    }
}
