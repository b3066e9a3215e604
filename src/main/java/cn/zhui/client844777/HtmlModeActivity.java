/*
 * Shows a web page in a WebView with an overlay, a banner, top and bottom bars, a toolbar and
 * floating panels. onCreate looks up the views and resolves the settings and banner info from the
 * extras, building defaults from the ActionItem when they are missing. It then sets the starting
 * visibility and hands the rest of the setup to HtmlModeInitializer on a new thread. Other classes
 * drive the screen through the static accessors, which expose the private views and the touch,
 * drag, banner and upload state.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.HideBannerTask;
import unnamed.HtmlModeInitializer;
import unnamed.HtmlModeSettings;
import unnamed.SplashConfig;

/** A web app in HTML mode (extra "url"): overlay, banner, floating back and menu panels, toolbar. */
public final class HtmlModeActivity extends Activity {
    public WebView webView;
    public Handler handler;
    public HtmlModeSettings settings;
    public SplashConfig bannerInfo;
    public String url;
    /**
     * Static, and recreated with a count of 1 in every onCreate, so it belongs to the newest
     * instance. Threads waiting on getLoadLatch() block until it is counted down.
     */
    private static CountDownLatch loadLatch;
    private View banner, overlay, topBar, bottomBar, toolbar, topPanel, bottomPanel;
    private Runnable hideBannerTask;
    /**
     * The page's pending file chooser answer. It is stored through setUploadCallback and answered
     * in onActivityResult.
     */
    private ValueCallback uploadCallback;
    /**
     * Drag state, written and read only through the static accessors below.
     */
    private int touchY;
    private boolean touching, moving;
    /**
     * volatile, so a write from one thread is seen by reads on another.
     */
    private volatile boolean bannerShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_htmlmode);
        this.webView = (WebView) findViewById(R.id.html_webview);
        this.banner = findViewById(R.id.html_banner);
        this.overlay = findViewById(R.id.html_overlay);
        this.topBar = findViewById(R.id.html_topbar);
        this.bottomBar = findViewById(R.id.html_bottombar);
        this.toolbar = findViewById(R.id.html_toolbar);
        this.topPanel = findViewById(R.id.html_toppanel);
        this.bottomPanel = findViewById(R.id.html_bottompanel);
        this.handler = new Handler();
        Intent i = getIntent();
        ActionItem item = (ActionItem) i.getSerializableExtra("ActionItem");
        this.url = i.getStringExtra("url");
        this.settings = (HtmlModeSettings) i.getSerializableExtra("HtmlModeSettings");
        // Without settings passed in, the overlay auto-hides only when an ActionItem arrived with
        // viewType 1. A missing item means no auto-hide.
        if (this.settings == null) {
            this.settings = new HtmlModeSettings();
            this.settings.autoHideOverlay = item != null && item.viewType == 1;
        }
        this.bannerInfo = (SplashConfig) i.getSerializableExtra("BannerInfo");
        if (this.bannerInfo == null) {
            this.bannerInfo = SplashConfig.of(this, item);
        }
        this.hideBannerTask = new HideBannerTask(this);
        loadLatch = new CountDownLatch(1);
        // Covering mode shows the overlay and hides both bars; otherwise the bars show and the
        // overlay is gone. The toolbar always starts hidden and both panels start shown.
        boolean cover = this.settings.autoHideOverlay;
        this.overlay.setVisibility(cover ? View.VISIBLE : View.GONE);
        this.topBar.setVisibility(cover ? View.GONE : View.VISIBLE);
        this.bottomBar.setVisibility(cover ? View.GONE : View.VISIBLE);
        this.toolbar.setVisibility(View.GONE);
        this.topPanel.setVisibility(View.VISIBLE);
        this.bottomPanel.setVisibility(View.VISIBLE);
        // The rest of the setup runs off the UI thread, so any view changes it makes must be
        // posted back, for example through handler.
        new Thread(new HtmlModeInitializer(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is treated as a chooser answer. The picked Uri, or null on cancel or
        // when no data came back, is delivered once. The callback is then dropped so a later
        // chooser starts fresh.
        if (requestCode == 1 && this.uploadCallback != null) {
            this.uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            this.uploadCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves the screen only when there is none.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static View getBannerView(HtmlModeActivity a) {
        return a.banner;
    }

    public static View getOverlay(HtmlModeActivity a) {
        return a.overlay;
    }

    public static View getTopBar(HtmlModeActivity a) {
        return a.topBar;
    }

    public static View getBottomBar(HtmlModeActivity a) {
        return a.bottomBar;
    }

    public static View getToolbar(HtmlModeActivity a) {
        return a.toolbar;
    }

    public static View getTopPanel(HtmlModeActivity a) {
        return a.topPanel;
    }

    public static View getBottomPanel(HtmlModeActivity a) {
        return a.bottomPanel;
    }

    public static int getMaxBottom(HtmlModeActivity a) {
        // The WebView's bottom edge, in its parent's pixel coordinates.
        return a.webView.getBottom();
    }

    public static void setTouchY(HtmlModeActivity a, int y) {
        a.touchY = y;
    }

    public static int getTouchOffsetY(HtmlModeActivity a) {
        return a.touchY;
    }

    public static void setTouching(HtmlModeActivity a, boolean b) {
        a.touching = b;
    }

    public static boolean isDraggable(HtmlModeActivity a) {
        // Returns the flag set by setTouching.
        return a.touching;
    }

    public static void setMoving(HtmlModeActivity a, boolean b) {
        a.moving = b;
    }

    public static boolean isDragged(HtmlModeActivity a) {
        // Returns the flag set by setMoving.
        return a.moving;
    }

    public static void setBannerShown(HtmlModeActivity a, boolean b) {
        a.bannerShown = b;
    }

    public static boolean isBannerShown(HtmlModeActivity a) {
        return a.bannerShown;
    }

    public static CountDownLatch getLoadLatch() {
        return loadLatch;
    }

    public static Runnable getHideBannerTask(HtmlModeActivity a) {
        return a.hideBannerTask;
    }

    public static ValueCallback getUploadCallback(HtmlModeActivity a) {
        return a.uploadCallback;
    }

    public static void setUploadCallback(HtmlModeActivity a, ValueCallback c) {
        a.uploadCallback = c;
    }
}
