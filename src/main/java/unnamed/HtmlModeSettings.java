/*
 * A serializable flag that tells whether an overlay covers the HTML page until it is first
 * touched.
 */
package unnamed;

import java.io.Serializable;

/** Options of the HTML mode: whether an overlay covers the page until it is touched. */
public final class HtmlModeSettings implements Serializable {
    public boolean autoHideOverlay;
}
