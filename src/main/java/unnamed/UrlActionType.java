/*
 * Three cases: no action, a web link, or an action group.
 */
package unnamed;

/** The kind of link ApiClient.handleUrl found. */
public enum UrlActionType {
    NONE, WEB, ACTIONGROUP
}
