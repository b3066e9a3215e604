/*
 * Callback for a key code an activity receives before it handles the key itself.
 */
package unnamed;

/** Told the key code a page's activity receives before it handles the key itself (4 = Back). */
public interface ResultCodeCallback {
    void onResultCode(int code);
}
