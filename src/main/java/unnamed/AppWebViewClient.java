package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps ordinary pages in the web view and runs the app's own links and other schemes natively. */
public final class AppWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlAction u = ApiClient.handleUrl(view.getContext(), url);
        if (u.type == UrlActionType.ACTIONGROUP) {
            ApiClient.handleUrl(view.getContext(), "actionitems:" + u.value);
        }
        return !u.loadInWebView;
    }
}
