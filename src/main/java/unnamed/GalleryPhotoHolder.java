/*
 * Holds the photo, title and subtitle views of one photo row so a recycled row can be refilled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of the photo row of the gallery. */
final class GalleryPhotoHolder {
    ImageView photo;
    TextView title;
    TextView subtitle;

    GalleryPhotoHolder(GalleryCardAdapter adapter, byte unused) {
    }
}
