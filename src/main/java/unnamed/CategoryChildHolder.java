/*
 * Holds the title view of a drawer child row; the constructor ignores its owner.
 */
package unnamed;

import android.widget.TextView;

/** The views of a child row of the category drawer. */
final class CategoryChildHolder {
    TextView title;

    CategoryChildHolder(CategoryDrawerView owner) {
    }
}
