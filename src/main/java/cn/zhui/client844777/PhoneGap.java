/*
 * Hosts an HTML page behind a splash screen. onCreate reads the splash settings, creates a root
 * frame layout and two one-shot latches, then starts PhoneGapInitializer on a background thread.
 * Helpers drive the splash and the page through the static accessors here, which expose otherwise
 * private state. initialize puts the JavaScript-enabled web view at index 0 of the root layout, so
 * views added later sit above it. Back steps through the web view's history before leaving.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.AppWebViewClient;
import unnamed.FadeOutSplashRunnable;
import unnamed.PhoneGapInitializer;
import unnamed.PhoneGapWebView;
import unnamed.PluginManager;
import unnamed.SplashConfig;

/** An HTML app page: a splash, then the page (extra "url") in a web view with the JavaScript bridge. */
public final class PhoneGap extends Activity {
    public Handler handler;
    public SplashConfig splashConfig;
    /**
     * Static, so each new PhoneGap replaces any earlier instance's latches; each starts at a count
     * of one and is released by a single countDown.
     */
    private static CountDownLatch splashLatch;
    private static CountDownLatch imageLatch;
    private FrameLayout rootLayout;
    private LinearLayout splashLayout;
    private ImageView splashImage;
    private PhoneGapWebView appView;
    private Runnable hideRunnable;
    /**
     * Volatile so a value written on one thread is seen by reads on another.
     */
    private volatile boolean imageShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        this.splashConfig = (SplashConfig) getIntent().getSerializableExtra("SplashInfo");
        // Without SplashInfo a default SplashConfig is used, so splashConfig is never null after
        // onCreate.
        if (this.splashConfig == null) {
            this.splashConfig = new SplashConfig();
        }
        this.rootLayout = new FrameLayout(this);
        this.hideRunnable = new FadeOutSplashRunnable(this);
        // Both latches exist before the initializer thread starts, so that thread always finds
        // this instance's latches.
        splashLatch = new CountDownLatch(1);
        imageLatch = new CountDownLatch(1);
        // onCreate itself sets no content view.
        new Thread(new PhoneGapInitializer(this)).start();
    }

    @Override
    public void onBackPressed() {
        // appView is null until initialize runs, so a back press before then just finishes.
        if (this.appView != null && this.appView.canGoBack()) {
            this.appView.goBack();
        } else {
            finish();
        }
    }

    /** Creates the web view with its plugin manager under the splash. */
    public static void initialize(PhoneGap a) {
        // initialize must run before openUrl or getAppView, which use appView as it is.
        a.appView = new PhoneGapWebView(a);
        a.appView.getSettings().setJavaScriptEnabled(true);
        a.appView.getSettings().setDomStorageEnabled(true);
        a.appView.setWebViewClient(new AppWebViewClient());
        a.appView.pluginManager = new PluginManager(a, a.appView);
        // Index 0 places the web view beneath any children added later.
        a.rootLayout.addView(a.appView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public static PhoneGapWebView getAppView(PhoneGap a) {
        return a.appView;
    }

    public static void openUrl(PhoneGap a, String url) {
        // A null url is ignored; a non-null one needs appView to exist already.
        if (url != null) {
            a.appView.loadUrl(url);
        }
    }

    public static CountDownLatch getSplashLatch() {
        return splashLatch;
    }

    public static CountDownLatch getImageLatch() {
        return imageLatch;
    }

    public static void setImageShown(PhoneGap a, boolean shown) {
        a.imageShown = shown;
    }

    public static boolean isImageShown(PhoneGap a) {
        return a.imageShown;
    }

    public static Runnable getHideRunnable(PhoneGap a) {
        return a.hideRunnable;
    }

    public static ViewGroup getRootLayout(PhoneGap a) {
        return a.rootLayout;
    }

    public static void setSplashLayout(PhoneGap a, LinearLayout l) {
        a.splashLayout = l;
    }

    public static LinearLayout getSplashLayout(PhoneGap a) {
        return a.splashLayout;
    }

    public static void setSplashImage(PhoneGap a, ImageView v) {
        a.splashImage = v;
    }

    public static ImageView getSplashImage(PhoneGap a) {
        return a.splashImage;
    }
}
