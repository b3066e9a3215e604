/*
 * Watches gestures on a LayoutRelative: it records touch-down, fires the layout's scroll callback,
 * and claims nearly horizontal rightward drags. All of this happens only when both gestureEnabled
 * and slideEnabled are set on the layout.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.zhui.client844777.component.LayoutRelative;

/**
 * @brief 文件说明：LayoutGestureListener 手势监听
 * @details  ：[extends] android.view.GestureDetector.SimpleOnGestureListener
 */
public final class LayoutGestureListener extends GestureDetector.SimpleOnGestureListener {
    private LayoutRelative layout;
    
    public LayoutGestureListener(LayoutRelative layout) {
        super();
        
        this.layout = layout;
    }
    
    @Override
    public final boolean onDown(MotionEvent e) {
        if(layout.gestureEnabled && layout.slideEnabled)
        {
            LayoutRelative.setTouchDown(layout, true);
        }
        // The super call returns false, so this listener records the down without claiming it.
        return super.onDown(e);
    }
    
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Either event may be null, and then the scroll is ignored.
        if(e1 == null || e2 == null) return false;
        boolean handled = false;
        if(layout.gestureEnabled && layout.slideEnabled)
        {
            // The callback runs only when no touch-down is recorded for the layout.
            if(!LayoutRelative.isTouchDown(layout) && LayoutRelative.getScrollCallback(layout) != null)
            {
                LayoutRelative.getScrollCallback(layout).run();
            }
            // 向右滑动且几乎没有纵向位移
            if(((e1.getX() - e2.getX()) < 0) && (Math.abs(e1.getY() - e2.getY()) < 6))
            {
                // A drag counts as a rightward swipe when x grows and y moves by less than 6 px.
                // For example, (100,200) to (150,203) has Δx −50 and |Δy| 3, so it is claimed;
                // (100,200) to (150,210) is not.
                handled = true;
            }
        }
        return handled;
    }
    
}
