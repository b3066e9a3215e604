/*
 * A cart item whose only content is a localized loading title.
 */
package unnamed;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.R;

/** The "loading" card after the last loaded card of a gallery while more pages exist. */
public final class GalleryLoadingItem extends CartItem {
    public GalleryLoadingItem() {
        // MyApplication.appContext must already be set when this is built, because the title is
        // read from its string resources.
        this.title = MyApplication.appContext.getString(R.string.loading);
    }
}
