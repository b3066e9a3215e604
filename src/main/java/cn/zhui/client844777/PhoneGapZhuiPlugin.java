/*
 * Exposes open and close to page JavaScript for an activity. open moves its work onto the UI
 * thread with runOnUiThread, because it may load a URL into the web view.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import unnamed.ApiClient;

/** The object a PhoneGap page reaches as window.PhoneGapZhuiPlugin. */
public final class PhoneGapZhuiPlugin {
    private final Activity activity;

    public PhoneGapZhuiPlugin(Activity activity) {
        this.activity = activity;
    }

    /** Opens a link as the app does: its own links natively, other pages in the web view. */
    @JavascriptInterface
    public void open(final String url) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ApiClient.handleUrl is asked first; only when it says to load in the web view,
                // and the host is a PhoneGap, is the page loaded.
                if (ApiClient.handleUrl(PhoneGapZhuiPlugin.this.activity, url).loadInWebView && PhoneGapZhuiPlugin.this.activity instanceof PhoneGap) {
                    PhoneGap.openUrl((PhoneGap) PhoneGapZhuiPlugin.this.activity, url);
                }
            }
        });
    }

    @JavascriptInterface
    public void close() {
        // Finishes the host activity, which ends the page.
        this.activity.finish();
    }
}
