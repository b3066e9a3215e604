/*
 * Touch listener that reports every touch to the image viewer's viewController. It returns false,
 * leaving the event to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ImageViewerTouchListener(ImageViewerActivity paramImageViewerActivity) {
        this.activity = paramImageViewerActivity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        this.activity.viewController.onTouched();

        return false;
    }
}
