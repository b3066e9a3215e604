/*
 * Holds the label and icon views of one gallery tab so a recycled tab can be refilled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a tab row of the gallery. */
final class GalleryTitleHolder {
    TextView label;
    ImageView icon;

    GalleryTitleHolder(GalleryTitleAdapter adapter) {
    }
}
