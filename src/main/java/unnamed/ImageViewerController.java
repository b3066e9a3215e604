/*
 * Manages the image viewer's toolbar, close and refresh buttons. A touch shows them, and one
 * pending hide runs three seconds after the last touch; refresh starts a reload task for the
 * viewer's source id.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.ImageViewerActivity;
import cn.zhui.client844777.R;

/** Shows the image viewer's toolbar and buttons on a touch and hides them 3 s later; reloads the image. */
public final class ImageViewerController {
    private final ImageViewerActivity activity;
    /**
     * Only one Runnable instance exists, so removeCallbacks can cancel a hide that is still
     * pending.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            show(View.GONE);
        }
    };

    public ImageViewerController(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public void onTouched() {
        show(View.VISIBLE);
        View root = this.activity.webView;
        // Removing the pending hide before posting again means repeated touches push the hide
        // back: a touch at 0 s and another at 2 s hide the controls at 5 s.
        root.removeCallbacks(this.hide);
        root.postDelayed(this.hide, 3000);
    }

    public void refresh() {
        // Each call starts a new ReloadTask; calls are not deduplicated.
        new ReloadTask(this.activity, ImageViewerActivity.getSourceId(this.activity)).execute();
    }

    private void show(int visibility) {
        this.activity.findViewById(R.id.viewer_toolbar).setVisibility(visibility);
        this.activity.findViewById(R.id.viewer_close).setVisibility(visibility);
        this.activity.findViewById(R.id.viewer_refresh).setVisibility(visibility);
    }
}
