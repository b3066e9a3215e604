/*
 * A serializable wrapper around one URL string. toString returns the URL unchanged, so the object
 * prints as the bare URL.
 */
package unnamed;

import java.io.Serializable;

/** A URL to open in the in-app web page (see ActionItem(WebUrl)). */
public final class WebUrl implements Serializable {
    public String url;

    public WebUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return this.url;
    }
}
