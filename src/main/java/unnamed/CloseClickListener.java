/*
 * Click handler that closes the image viewer by finishing its ImageViewerActivity; it keeps no
 * other state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client844777.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener {

    private ImageViewerActivity activity;
    public CloseClickListener(ImageViewerActivity imageViewerActivity){
       this.activity=imageViewerActivity;
    }

    @Override
    public final void onClick(View arg0) {
        this.activity.finish();
    }
}
