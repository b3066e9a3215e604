/*
 * Handler for the home button built by ImageViewerAdapter; it brings up the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client844777.main;

final class OpenMainClickListener implements View.OnClickListener {
    private ImageViewerAdapter owner;

    OpenMainClickListener(ImageViewerAdapter imageViewerAdapter) {
        this.owner = imageViewerAdapter;
    }

    public final void onClick(View paramView) {
        Intent localIntent = new Intent(this.owner.context, main.class);
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing main instance and
        // hands that instance the intent instead of creating a new one.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.owner.context.startActivity(localIntent);
    }
}
