/*
 * Click handler that opens ImageViewerActivity for the dialog's source, passing it as the SourceID
 * extra. It then finishes the dialog activity so that Back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.ImageViewDialogActivity;
import cn.zhui.client844777.ImageViewerActivity;

public final class OpenImageViewerClickListener implements View.OnClickListener {

    private ImageViewDialogActivity activity;
    public OpenImageViewerClickListener(ImageViewDialogActivity imageViewDialogActivity){
      this.activity=imageViewDialogActivity;
    }
    public void onClick(View paramAnonymousView) {
        Intent intent = new Intent(this.activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
