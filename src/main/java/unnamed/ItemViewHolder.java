/*
 * Holds one row's looked-up views so a recycled row can be rebound without calling findViewById
 * again; both constructors ignore their arguments.
 */
package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one grid cell (ItemGridAdapter) or option row (OptionListAdapter). */
final class ItemViewHolder {
    TextView title;
    ImageView image;
    ImageView icon;

    ItemViewHolder(BaseAdapter adapter, byte unused) {
    }

    ItemViewHolder(BaseAdapter adapter) {
    }
}
