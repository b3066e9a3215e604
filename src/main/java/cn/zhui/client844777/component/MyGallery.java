/*
 * Moves the gallery one image at a time, and may be called from any thread. Each request is posted
 * to the view's UI-thread queue, where it either feeds a synthetic D-pad key to the gallery or
 * jumps the selection directly.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

/** The module gallery; its moves may be asked for from any thread and run on the UI thread. */
public final class MyGallery extends Gallery {
    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Animated move to the previous image. */
    public void scrollPrevious() {
        key(KeyEvent.KEYCODE_DPAD_LEFT);
    }

    /** Animated move to the next image. */
    public void scrollNext() {
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    public void selectPrevious() {
        select(-1);
    }

    public void selectNext() {
        select(1);
    }

    /**
     * Passing the key to onKeyDown reuses the gallery's built-in left/right handling, which
     * scrolls with animation.
     */
    private void key(final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
            }
        });
    }

    /**
     * Jumps without animation. The new position is checked on the UI thread, so a step past either
     * end is ignored: at position 0, a step of -1 gives -1 and nothing happens.
     */
    private void select(final int step) {
        post(new Runnable() {
            @Override
            public void run() {
                int p = getSelectedItemPosition() + step;
                if (p >= 0 && p < getCount()) {
                    setSelection(p);
                }
            }
        });
    }
}
