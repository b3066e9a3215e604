/*
 * Holds the title and icon views of one tab cell of the image grid.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a tab cell of the image grid. */
final class GridTextViewHolder {
    TextView title;
    ImageView icon;

    GridTextViewHolder(GridTextAdapter adapter) {
    }
}
