/*
 * Holds the icon, title and count views of one result row, with the adapter that made it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ResultViewHolder {
    ImageView icon;
    TextView title;
    TextView count;
    final ResultListAdapter adapter;

    ResultViewHolder(ResultListAdapter adapter) {
        this.adapter = adapter;
    }
}
