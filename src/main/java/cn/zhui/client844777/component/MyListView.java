/*
 * Uses the same full-height measuring as the grid, and adds a public paging flag for callers.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list that shows all its rows (it sits inside a scroll view and does not scroll itself). */
public final class MyListView extends ListView {
    /** Set once the last page of rows has been loaded. */
    public boolean loadedAll;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can carry makes ListView measure all its
        // rows instead of one screenful.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
