/*
 * Starts as not loading in the web view, with type NONE and an empty value.
 */
package unnamed;

/** What ApiClient.handleUrl decided for a link: load it in the web view, or what it named. */
public final class UrlAction {
    public boolean loadInWebView;
    public UrlActionType type = UrlActionType.NONE;
    public String value = "";
}
