/*
 * A single callback that writes state into the Bundle it is given.
 */
package unnamed;

import android.os.Bundle;

public interface StateProvider {
    void onSaveState(Bundle outState);
}
