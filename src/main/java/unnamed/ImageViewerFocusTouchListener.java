package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client844777.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ImageViewerFocusTouchListener(ImageViewerActivity paramImageViewerActivity) {
        this.activity = paramImageViewerActivity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        this.activity.viewController.onTouched();
        // On down and up, as in HtmlTouchListener, focus is requested only if
        // absent. Returns false so normal touch handling continues.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
            default:
                break;
        }

        return false;
    }
}
