/*
 * Records one visited page of an InnerWebView: its URL, whether it was loaded by POST, and whether
 * it belongs in the history.
 */
package unnamed;

/** A page visited in an InnerWebView. */
public final class HistoryItem {
    public String url;
    public boolean isPost;
    public boolean addToHistory;

    public HistoryItem(String url, boolean isPost, boolean addToHistory) {
        this.url = url;
        this.isPost = isPost;
        this.addToHistory = addToHistory;
    }
}
