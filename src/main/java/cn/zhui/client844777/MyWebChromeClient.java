/*
 * Wraps another chrome client, forwarding only progress and title events to it when one was given,
 * and sends every file-input request to the three-argument openFileChooser. onShowFileChooser
 * adapts the single-Uri callback that openFileChooser answers to the Uri array the platform
 * expects, so a subclass overrides one method to supply a file.
 */
package cn.zhui.client844777;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A chrome client that passes progress and titles on and turns file inputs into openFileChooser calls. */
public class MyWebChromeClient extends WebChromeClient {
    /**
     * May be null, in which case the forwarding methods drop the event.
     */
    private final WebChromeClient wrapped;

    public MyWebChromeClient(WebChromeClient wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (this.wrapped != null) {
            this.wrapped.onProgressChanged(view, progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (this.wrapped != null) {
            this.wrapped.onReceivedTitle(view, title);
        }
    }

    /** Picks a file for a page's file input; the default answers none. */
    @Override
    public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
        // Answering null reports that no file was chosen.
        callback.onReceiveValue(null);
    }

    public void openFileChooser(ValueCallback callback, String acceptType) {
        // The older signatures fill in an empty accept type and capture, then fall through to the
        // three-argument form.
        openFileChooser(callback, acceptType, "");
    }

    public void openFileChooser(ValueCallback callback) {
        openFileChooser(callback, "");
    }

    @Override
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
        String[] types = params == null ? null : params.getAcceptTypes();
        openFileChooser(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri u) {
                // A chosen Uri is wrapped in a one-element array, while null stays null and means
                // cancelled.
                callback.onReceiveValue(u == null ? null : new Uri[]{u});
            }
        }, types != null && types.length > 0 ? types[0] : "", "");
        // Returning true claims the request, so the callback is answered only through the
        // openFileChooser path.
        return true;
    }
}
