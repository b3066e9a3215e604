/*
 * Callback that receives a list's first visible index, its visible row count and its total row
 * count.
 */
package unnamed;

public interface OnListScrollListener {
    void onScroll(int firstVisible, int visibleCount, int totalCount);
}
