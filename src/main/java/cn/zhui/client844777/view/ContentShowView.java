/*
 * Shows an HTML content page in a WebView whose toolbar folds into a draggable menu button and a
 * back button on the first touch. init wires the WebView clients, the toolbar buttons and the menu
 * helper, builds loadContent, and shows the first page. refresh runs loadContent on a new thread,
 * which fetches the current page again and hands it to show on the UI thread. show applies the
 * night-mode and image preferences and resets historyback, which back, forward and the URL
 * interceptor keep in step with the WebView. onActivityResult completes a pending file-chooser
 * callback.
 */
package cn.zhui.client844777.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentDragTouchListener;
import unnamed.ContentShowMenuHelper;
import unnamed.FileChooserChromeClient;
import unnamed.ForwardClickListener;
import unnamed.HtmlPage;
import unnamed.NightModeToggleListener;
import unnamed.NoOptimizeToggleListener;
import unnamed.RefreshClickListener2;
import unnamed.ShareClickListener;
import unnamed.ShowImageToggleListener;
import unnamed.ToolbarDragTouchListener;

/** A content page (article): its HTML with a toolbar that folds into two floating buttons. */
public final class ContentShowView extends RelativeLayout implements ActivityResultListener {
    public BaseActivity context;
    /**
     * The page number passed to fetchPage. init resets it to 1.
     */
    public int CurrentPage = 1;
    public Runnable loadContent;
    /**
     * A pending file-chooser callback. onActivityResult completes it and clears it.
     */
    public ValueCallback mUploadMessage;
    public int webviewtool_y;
    public boolean canscroll;
    public boolean change;
    public View goback;
    public View menu;
    public View toolbar;
    public int screenHeight;
    /**
     * URLs visited inside the WebView. show resets it to the page URL alone.
     */
    public Stack<String> historyback = new Stack<String>();
    public Menu mMenu;
    /**
     * Kept as "" rather than null, so pushing it to historyback never pushes null.
     */
    public String OrgURL = "";
    private final WebView web;

    public ContentShowView(Context c) {
        super(c);
        inflate(c, R.layout.content_show, this);
        this.web = (WebView) findViewById(R.id.content_web);
        this.toolbar = findViewById(R.id.content_toolbar);
        this.goback = findViewById(R.id.content_goback);
        this.menu = findViewById(R.id.content_menu);
    }

    /** Shows page and wires the toolbar, the floating buttons, the menu and the reload. */
    public void init(BaseActivity activity, final ActionItem action, HtmlPage page) {
        this.context = activity;
        this.CurrentPage = 1;
        this.OrgURL = page.url == null ? "" : page.url;
        this.screenHeight = activity.screenHeight;
        this.web.getSettings().setJavaScriptEnabled(true);
        this.web.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        this.web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When handleUrl's result says loadInWebView, the URL is recorded and false lets
                // the WebView load it. Otherwise true stops the WebView from loading it.
                if (ApiClient.handleUrl(context, url).loadInWebView) {
                    historyback.push(url);
                    return false;
                }
                return true;
            }
        });
        this.web.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // For any linkType other than 1, the first touch folds the toolbar into the two
                // floating buttons. Returning false lets the WebView still handle the touch for
                // scrolling and links.
                if (action.linkType != 1 && toolbar.getVisibility() == VISIBLE) {
                    toolbar.setVisibility(GONE);
                    menu.setVisibility(VISIBLE);
                    goback.setVisibility(VISIBLE);
                }
                return false;
            }
        });
        findViewById(R.id.content_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.content_forward).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.content_refresh).setOnClickListener(new RefreshClickListener2(this));
        findViewById(R.id.content_share).setOnClickListener(new ShareClickListener(this, action, page));
        this.goback.setOnTouchListener(new ContentDragTouchListener(this));
        this.menu.setOnTouchListener(new ToolbarDragTouchListener(this, action));
        activity.setMenuHelper(new ContentShowMenuHelper(this));
        activity.setActivityResultListener(this);
        // Example: a screenWidth of 1080 gives 1040. Only a screenWidth of exactly 40 makes the
        // difference 0, and then 280 is used.
        final int width = activity.screenWidth - 40 == 0 ? 280 : activity.screenWidth - 40;
        this.loadContent = new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the thread that refresh starts. NoOptimize is read again on every
                    // fetch, so a changed setting takes effect on the next refresh.
                    final HtmlPage fetched = ApiClient.fetchPage(context, action.zid, action.actionId, action.sourceId, action.actionParam, CurrentPage,
                            prefs().getInt("NoOptimize", 0), "", "", width, action, false);
                    if (!fetched.result.success) {
                        // A failed result shows its message from this worker thread and stops,
                        // leaving the current page in place.
                        ActionLauncher.showError(context, fetched.result.message, fetched.result);
                        return;
                    }
                    // show touches the WebView, so it is moved onto the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(fetched);
                        }
                    });
                } catch (Exception e) {
                    // Any exception, including a network failure, becomes the generic network
                    // error with no result attached.
                    ActionLauncher.showError(context, context.getString(R.string.networkError), null);
                }
            }
        };
        show(page);
    }

    private SharedPreferences prefs() {
        // Private preferences file holding NightMode (boolean, default false), ShowImg (int,
        // default 1) and NoOptimize (int, default 0).
        return this.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    }

    private void show(HtmlPage page) {
        this.context.updateTitle(page);
        this.OrgURL = page.url == null ? "" : page.url;
        String html = page.html;
        if (prefs().getBoolean("NightMode", false)) {
            // The prepended style forces a dark background and light text over the page's own
            // styles.
            html = "<style>body{background:#222 !important;color:#bbb !important}</style>" + html;
        }
        // A ShowImg of 0 blocks network images. The default of 1 lets them load.
        this.web.getSettings().setBlockNetworkImage(prefs().getInt("ShowImg", 1) == 0);
        // The server URL is used as the base, so relative links and resources in the HTML resolve
        // against it.
        this.web.loadDataWithBaseURL(AppConfig.getServerUrl(this.context, ""), html, "text/html", "utf-8", null);
        // History restarts with a single entry, the page's own URL.
        this.historyback.clear();
        this.historyback.push(this.OrgURL);
    }

    public void back() {
        // The last entry is never popped, but goBack is still called either way.
        if (this.historyback.size() > 1) {
            this.historyback.pop();
        }
        this.web.goBack();
    }

    public void forward() {
        if (this.web.canGoForward()) {
            this.web.goForward();
            // Pushed after goForward. String.valueOf turns a null URL into the text "null".
            this.historyback.push(String.valueOf(this.web.getUrl()));
        }
    }

    public void refresh() {
        // Each refresh starts another thread, and nothing stops two refreshes from running at
        // once.
        new Thread(this.loadContent).start();
    }

    /** Fills the options menu; each label names what a tap will do. */
    public void reloadMenu(boolean hasOriginal) {
        // Nothing can be filled until mMenu has been set.
        if (this.mMenu == null) {
            return;
        }
        this.mMenu.clear();
        SharedPreferences p = prefs();
        this.mMenu.add(p.getBoolean("NightMode", false) ? R.string.menu_day_mode : R.string.menu_night_mode)
                .setOnMenuItemClickListener(new NightModeToggleListener(this));
        this.mMenu.add(p.getInt("ShowImg", 1) == 0 ? R.string.menu_show_images : R.string.menu_no_images)
                .setOnMenuItemClickListener(new ShowImageToggleListener(this));
        if (hasOriginal) {
            // The layout switch is offered only when hasOriginal is true. Close is always added
            // last.
            this.mMenu.add(p.getInt("NoOptimize", 0) == 0 ? R.string.menu_original_layout : R.string.menu_optimize_layout)
                    .setOnMenuItemClickListener(new NoOptimizeToggleListener(this));
        }
        this.mMenu.add(R.string.dialog_close).setOnMenuItemClickListener(new CloseMenuListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is answered, and only while a callback is pending.
        if (requestCode == 1 && this.mUploadMessage != null) {
            // The picked Uri is passed on, or null when the user cancelled or no data came back,
            // so the chooser callback always receives a value.
            this.mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            // Cleared so the callback receives a value at most once.
            this.mUploadMessage = null;
        }
    }
}
