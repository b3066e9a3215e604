/*
 * Discards the photo taken in an ActionView by clearing its photo URI, removing the preview bitmap
 * and hiding the preview panel, which keeps the stored URI and the visible panel in step.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client844777.view.ActionView;

public final class ClearPreviewClickListener
        implements View.OnClickListener {
    private ActionView view;

    public ClearPreviewClickListener(ActionView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        ActionView.setPhotoUri(this.view, (Uri) null);
        ActionView.getPhotoViews(this.view).preview.setImageBitmap(null);
        ActionView.getPhotoViews(this.view).panel.setVisibility(View.GONE);
    }
}
