/*
 * Keeps a tab cell's title and icon views for reuse; the constructor ignores its adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a tab cell of the plain list. */
final class ListTextHolder {
    TextView title;
    ImageView icon;

    ListTextHolder(ListTextAdapter adapter) {
    }
}
