/*
 * Holds a city row's name view; the constructor ignores both of its arguments.
 */
package unnamed;

import android.widget.TextView;

/** The name view of a city row. */
final class CityViewHolder {
    TextView nameView;

    CityViewHolder(CityListAdapter a, byte unused) {
    }
}
