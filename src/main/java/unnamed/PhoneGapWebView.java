/*
 * A WebView that also carries the plugin manager for its page.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

/** The web view of a PhoneGap page, with the plugins it exposes to JavaScript. */
public final class PhoneGapWebView extends WebView {
    /**
     * Set from outside; it stays null until something assigns it.
     */
    public PluginManager pluginManager;

    public PhoneGapWebView(Context c) {
        super(c);
    }
}
