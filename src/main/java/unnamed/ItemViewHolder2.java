/*
 * Caches the views of a feed card row, including the forward* group of layout, title, content and
 * image, so recycled rows skip findViewById; the constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a feed card row (card type 2). */
final class ItemViewHolder2 {
    ImageView icon;
    ImageView image;
    ImageView forwardImage;
    TextView title;
    TextView sourceUrl;
    TextView content;
    TextView feedTime;
    TextView updateTime;
    TextView forwardTitle;
    TextView forwardContent;
    RelativeLayout forwardLayout;

    ItemViewHolder2(WeiboListAdapter adapter, byte unused) {
    }
}
