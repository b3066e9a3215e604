/*
 * Routes every navigation through ApiClient.handleUrl. An ACTIONGROUP answer is fed back in as an
 * "actionitems:" link so the group loads, and the method returns false, keeping the page in the
 * view, only when handleUrl asked for it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps ordinary pages in the web view and runs the app's own links and other schemes natively. */
public final class AppWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlAction action = ApiClient.handleUrl(view.getContext(), url);
        if (action.type == UrlActionType.ACTIONGROUP) {
            ApiClient.handleUrl(view.getContext(), "actionitems:" + action.value);
        }
        return !action.loadInWebView;
    }
}
