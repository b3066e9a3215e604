/*
 * A vertical, centred, clickable and focusable layout that holds an icon with a grey label beneath
 * it. The XML constructor fills both from the android src and text attributes, while buttons built
 * in code start empty. The two constructors attach different focus and touch listener classes, and
 * each listener receives this button.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.R;
import unnamed.ImgTxtButtonFocusListener;
import unnamed.ImgTxtButtonTouchListener;
import unnamed.ImgTxtFocusColorListener;
import unnamed.ImgTxtTouchColorListener;

/** A button with an icon above its label (the label is tagged "mText"). */
public final class ImgTxtButton extends LinearLayout {
    /**
     * The standard Android attribute namespace, which the src and text attributes are read from.
     */
    private static final String NS = "http://schemas.android.com/apk/res/android";
    public ImageView image;
    public TextView text;

    public ImgTxtButton(Context context) {
        super(context);
        build(context, null);
        setOnFocusChangeListener(new ImgTxtButtonFocusListener(this));
        setOnTouchListener(new ImgTxtButtonTouchListener(this));
    }

    public ImgTxtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context, attrs);
        setOnFocusChangeListener(new ImgTxtFocusColorListener(this));
        setOnTouchListener(new ImgTxtTouchColorListener(this));
    }

    private void build(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        image = new ImageView(context);
        text = new TextView(context);
        // The tag lets the label be found with findViewWithTag("mText").
        text.setTag("mText");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(getResources().getColor(R.color.font_gray));
        if (attrs != null) {
            // A value of 0 means src is not a resource reference, and the icon is then left unset.
            int src = attrs.getAttributeResourceValue(NS, "src", 0);
            if (src != 0) {
                image.setImageResource(src);
            }
            int label = attrs.getAttributeResourceValue(NS, "text", 0);
            // A resource reference wins; otherwise the raw attribute value is used, which is null
            // when text is absent.
            text.setText(label != 0 ? context.getString(label) : attrs.getAttributeValue(NS, "text"));
        }
        // The icon is added first, so it sits above the label.
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
