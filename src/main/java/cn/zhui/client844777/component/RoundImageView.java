/*
 * Draws the bitmap as a centre-cropped circle. The shorter side of the view sets the diameter, a
 * matrix scales the bitmap to cover that square and centres it, and a clamped shader paints it
 * through a circle. Drawables that are not bitmaps, and zero sizes, fall back to normal drawing.
 */
package cn.zhui.client844777.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that draws its bitmap clipped to a circle (avatars). */
public final class RoundImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        int w = getWidth(), h = getHeight();
        if (b == null || b.getWidth() == 0 || b.getHeight() == 0 || w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        float size = Math.min(w, h);
        // Taking the larger ratio makes the bitmap cover the whole square. For a 200x100 bitmap in
        // a 100x100 view, the ratios are 0.5 and 1.0, so the scale is 1.0.
        float scale = Math.max(size / b.getWidth(), size / b.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap. In that example the offset is ((100 - 200) / 2, 0) = (-50,
        // 0), so the middle 100 pixels of the width land inside the circle.
        matrix.postTranslate((w - b.getWidth() * scale) / 2, (h - b.getHeight() * scale) / 2);
        BitmapShader shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Only the circle is painted through the shader; the rest of the view is left undrawn.
        canvas.drawCircle(w / 2f, h / 2f, size / 2f, paint);
    }
}
