/*
 * Holds the image, badge, name, spec, status and quantity views and the two action buttons of one
 * goods row of an order detail.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a goods row of the order detail. */
final class GoodsViewHolder {
    ImageView image;
    TextView badgeView;
    TextView nameView;
    TextView specView;
    TextView statusView;
    TextView quantityView;
    TextView firstButton;
    TextView secondButton;

    GoodsViewHolder(OrderDetailGoodsAdapter adapter) {
    }
}
