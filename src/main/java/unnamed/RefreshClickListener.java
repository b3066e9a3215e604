/*
 * Click handler that asks the image viewer's viewController to refresh; it does nothing else.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.ImageViewerActivity;

public final class RefreshClickListener implements View.OnClickListener {

    private ImageViewerActivity activity;

    public RefreshClickListener(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    public void onClick(View v) {
        this.activity.viewController.refresh();
    }
}
