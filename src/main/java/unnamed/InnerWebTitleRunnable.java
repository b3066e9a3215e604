/*
 * After a page finishes loading, it updates the screen title from the web view's OrgTitle and
 * picks the forward button image by whether forward navigation is possible.
 */
package unnamed;

/** After a page finished: its title becomes the screen title, and the forward arrow shows whether forward works. */
public final class InnerWebTitleRunnable implements Runnable {
    private final InnerWebViewClient client;

    public InnerWebTitleRunnable(InnerWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.webView.context.updateTitle(this.client.webView.OrgTitle, null);
        // canGoForward is checked when this runs, so the image reflects the history at that
        // moment; one of two images is set for true and the other for false.
        this.client.webView.forward.setImageResource(this.client.webView.webView.canGoForward() ? 2130837605 : 2130837606);
    }
}
