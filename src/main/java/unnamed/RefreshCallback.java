/*
 * Callback that is asked to refresh, with no arguments and no result.
 */
package unnamed;

public interface RefreshCallback {
    void onRefresh();
}
