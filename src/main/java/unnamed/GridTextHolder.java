/*
 * Holds the title and icon views of one tab cell of the image-text grid.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a tab cell of the image-text grid. */
final class GridTextHolder {
    TextView title;
    ImageView icon;

    GridTextHolder(ImgTxtGridAdapter adapter) {
    }
}
