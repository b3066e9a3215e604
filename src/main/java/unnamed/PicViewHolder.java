/*
 * Holds the views of one picture cell in the evaluation grid so they are found once per cell.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a picture cell of the evaluation grid. */
final class PicViewHolder {
    ImageView picView;
    TextView progressText;
    View progressBar;
    ImageView removeView;

    /**
     * The adapter argument is not stored.
     */
    PicViewHolder(PicGridAdapter adapter) {
    }
}
