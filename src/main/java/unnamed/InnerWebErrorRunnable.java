/*
 * Shows a web page load error as a long toast made of the loadErrors string, a colon and the error
 * description.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client844777.R;

/** Shows a page load error of an InnerWebView as a toast. */
public final class InnerWebErrorRunnable implements Runnable {
    private final InnerWebViewClient client;
    private final String description;

    public InnerWebErrorRunnable(InnerWebViewClient client, String description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public void run() {
        // The toast uses the InnerWebView's context, so this must run on that context's UI thread.
        Toast.makeText(this.client.webView.context, this.client.webView.context.getString(R.string.loadErrors) + ": " + this.description,
                Toast.LENGTH_LONG).show();
    }
}
