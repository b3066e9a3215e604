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
        final HtmlModeActivity a = this.host.activity;
        a.webView.getSettings().setJavaScriptEnabled(true);
        a.webView.getSettings().setDomStorageEnabled(true);
        a.webView.setWebViewClient(new AppWebViewClient());
        a.webView.setWebChromeClient(new HtmlFileChooserClient(this, new WebChromeClient()));
        a.webView.setOnTouchListener(new HtmlTouchListener(this));
        HtmlModeActivity.getTopPanel(a).setOnTouchListener(new HtmlModeTouchListener(this));
        HtmlModeActivity.getBottomPanel(a).setOnTouchListener(new HtmlModeScrollTouchListener(this));
        View.OnClickListener tool = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.html_back && a.webView.canGoBack()) {
                    a.webView.goBack();
                } else if (v.getId() == R.id.html_forward && a.webView.canGoForward()) {
                    a.webView.goForward();
                } else if (v.getId() == R.id.html_reload) {
                    a.webView.reload();
                } else if (v.getId() == R.id.html_collapse) {
                    HtmlModeActivity.getToolbar(a).setVisibility(View.GONE);
                    HtmlModeActivity.getTopPanel(a).setVisibility(View.VISIBLE);
                    HtmlModeActivity.getBottomPanel(a).setVisibility(View.VISIBLE);
                }
            }
        };
        for (int id : new int[]{R.id.html_back, R.id.html_forward, R.id.html_reload, R.id.html_collapse}) {
            a.findViewById(id).setOnClickListener(tool);
        }
        SplashConfig b = a.bannerInfo;
        if (b != null && (b.imageMode == 0 || b.imageMode == 1) && b.imageUrl.length() > 0) {
            HtmlModeActivity.getBannerView(a).setVisibility(View.VISIBLE);
            new LoadIconTask(a, a, (android.widget.ImageView) HtmlModeActivity.getBannerView(a), b.actionItems).execute(new String[]{b.imageUrl});
        } else {
            HtmlModeActivity.getLoadLatch().countDown();
        }
        a.webView.loadUrl(a.url);
    }
}
