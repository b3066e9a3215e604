/*
 * Builds an icon-menu cell in code: a vertical, centred layout with an image above a centred
 * label, and a focus listener for the highlight.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.R;
import unnamed.MyGridItemFocusListener;

/** One cell of an icon menu: icon above label, highlighted while focused. */
public final class MyGridImageTextItem extends LinearLayout {
    /**
     * Public so that whoever fills the cell can set the icon and the label directly.
     */
    public ImageView image;
    public TextView text;

    public MyGridImageTextItem(Context context) {
        this(context, null);
    }

    public MyGridImageTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Focusable and clickable, so the cell can take D-pad focus (which fires the focus
        // listener below) and receive clicks.
        setFocusable(true);
        setClickable(true);
        setBackgroundColor(getResources().getColor(R.color.bg_common));
        // The listener gets this cell, so the highlight applies to the whole cell and not only to
        // the icon.
        setOnFocusChangeListener(new MyGridItemFocusListener(this));
        image = new ImageView(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
