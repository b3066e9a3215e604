/*
 * Keeps a side menu row's icon and label views for reuse; the adapter argument is ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one side menu row. */
final class MenuBarItemHolder {
    ImageView icon;
    TextView label;

    MenuBarItemHolder(MenuBarAdapter adapter) {
    }
}
