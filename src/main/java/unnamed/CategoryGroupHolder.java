/*
 * Holds the title and indicator views of a drawer group row; the constructor ignores its owner and
 * sets neither.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a group row of the category drawer. */
final class CategoryGroupHolder {
    TextView title;
    ImageView indicator;

    CategoryGroupHolder(CategoryDrawerView owner) {
    }
}
