/*
 * Holds the photo, title, price and original-price views of one product card so a recycled row can
 * be refilled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of the product card row of the gallery. */
final class GalleryCardHolder {
    ImageView photo;
    TextView title;
    TextView price;
    TextView originalPrice;

    GalleryCardHolder(GalleryCardAdapter adapter, byte unused) {
    }
}
