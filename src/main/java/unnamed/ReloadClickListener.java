/*
 * Handler for the reload button built by ImageViewerAdapter. Every click starts a new ReloadTask
 * for the viewer activity and its current source id.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.ImageViewerActivity;

final class ReloadClickListener implements View.OnClickListener {
    private ImageViewerAdapter owner;

    ReloadClickListener(ImageViewerAdapter imageViewerAdapter) {
        this.owner = imageViewerAdapter;
    }

    public final void onClick(View v) {
        new ReloadTask(this.owner.activity, ImageViewerActivity
                .getSourceId(this.owner.activity)).execute();
    }
}
