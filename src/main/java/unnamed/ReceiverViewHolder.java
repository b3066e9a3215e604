/*
 * Holds the receiver and summary views of one order detail row so they are looked up once.
 */
package unnamed;

import android.widget.TextView;

/** The views of the receiver and summary row of the order detail. */
final class ReceiverViewHolder {
    TextView receiverView;
    TextView phoneView;
    TextView addressView;
    TextView fieldView;
    TextView fieldValueView;

    /**
     * The adapter argument is not stored.
     */
    ReceiverViewHolder(OrderDetailGoodsAdapter adapter) {
    }
}
