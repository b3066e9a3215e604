/*
 * Runs on the UI thread, posted by HtmlModeInitializer, and wires up the HTML mode screen. It
 * configures the web view, attaches touch listeners to the page and to the two floating panels,
 * and routes the four toolbar buttons through one shared click listener. If a banner applies, it
 * shows the banner and starts loading its image; otherwise it releases the shared load latch at
 * once so the waiting initializer can go on. The page URL is loaded last.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;

import cn.zhui.client844777.HtmlModeActivity;
import cn.zhui.client844777.R;

/** Wires the HTML mode screen on the UI thread: web view, floating panels, toolbar, banner, then the page. */
public final class HtmlModeHolder implements Runnable {
    public final HtmlModeInitializer host;

    public HtmlModeHolder(HtmlModeInitializer host) {
        this.host = host;
    }

    @Override
    public void run() {
        final HtmlModeActivity activity = this.host.activity;
        // JavaScript and DOM storage are both turned on before any URL is loaded, because they
        // apply to the pages loaded afterwards.
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.getSettings().setDomStorageEnabled(true);
        activity.webView.setWebViewClient(new AppWebViewClient());
        activity.webView.setWebChromeClient(new HtmlFileChooserClient(this, new WebChromeClient()));
        activity.webView.setOnTouchListener(new HtmlTouchListener(this));
        HtmlModeActivity.getTopPanel(activity).setOnTouchListener(new HtmlModeTouchListener(this));
        HtmlModeActivity.getBottomPanel(activity).setOnTouchListener(new HtmlModeScrollTouchListener(this));
        // One listener serves all four toolbar buttons and tells them apart by view id.
        View.OnClickListener tool = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and forward act only when the web view has history in that direction;
                // otherwise the tap does nothing.
                if (v.getId() == R.id.html_back && activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else if (v.getId() == R.id.html_forward && activity.webView.canGoForward()) {
                    activity.webView.goForward();
                } else if (v.getId() == R.id.html_reload) {
                    activity.webView.reload();
                } else if (v.getId() == R.id.html_collapse) {
                    HtmlModeActivity.getToolbar(activity).setVisibility(View.GONE);
                    HtmlModeActivity.getTopPanel(activity).setVisibility(View.VISIBLE);
                    HtmlModeActivity.getBottomPanel(activity).setVisibility(View.VISIBLE);
                }
            }
        };
        for (int id : new int[]{R.id.html_back, R.id.html_forward, R.id.html_reload, R.id.html_collapse}) {
            activity.findViewById(id).setOnClickListener(tool);
        }
        SplashConfig banner = activity.bannerInfo;
        // The banner shows only when bannerInfo exists, its imageMode is 0 or 1, and its imageUrl
        // is not empty; in every other case the latch is counted down right here.
        if (banner != null && (banner.imageMode == 0 || banner.imageMode == 1) && banner.imageUrl.length() > 0) {
            HtmlModeActivity.getBannerView(activity).setVisibility(View.VISIBLE);
            new LoadIconTask(activity, activity, (android.widget.ImageView) HtmlModeActivity.getBannerView(activity), banner.actionItems).execute(new String[]{banner.imageUrl});
        } else {
            // Without this countDown, HtmlModeInitializer would wait on the latch forever when
            // there is no banner.
            HtmlModeActivity.getLoadLatch().countDown();
        }
        // The page loads whether or not a banner is shown, after all listeners are attached.
        activity.webView.loadUrl(activity.url);
    }
}
