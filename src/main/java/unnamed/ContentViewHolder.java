/*
 * Holds a list row's title, summary and thumbnail views; the fields stay null until the caller
 * assigns them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one module list row. */
final class ContentViewHolder {
    TextView title;
    TextView summary;
    ImageView thumb;

    ContentViewHolder(ItemListAdapter a) {
    }
}
