/*
 * Centre-crops its picture and pads 2 dp on every side over a solid background colour, so the
 * background shows as a frame around the image.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A centre-cropped image inside a thin light frame. */
public final class FrameImageView extends ImageView {
    public FrameImageView(Context context) {
        this(context, null);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // Converts dp to pixels with rounding: at density 1.5, 2 * 1.5 + 0.5 = 3.5, which
        // truncates to 3 px.
        int pad = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(0xFFDDDDDD);
    }
}
