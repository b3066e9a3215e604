/*
 * Hosts a web page inside the app and switches between a full toolbar (back, forward, reload) and
 * two floating controls (a draggable goback view and a menu button). The view is built by calling
 * init after construction. init inflates the layout and configures the WebView, then hands touch,
 * click, file-chooser and title duties to the InnerWeb* listener classes, all bound to this view.
 * Those classes reach the state they share through the public fields, such as the history stacks,
 * screenHeight, the scroll flags and the pending upload callback. The page itself loads only after
 * all of that wiring is in place.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.MyWebChromeClient;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.FileChooserResultListener;
import unnamed.GoBackClickListener;
import unnamed.GoForwardClickListener;
import unnamed.InnerWebDragTouchListener;
import unnamed.InnerWebTitleCallback;
import unnamed.InnerWebTouchListener;
import unnamed.InnerWebViewClient;
import unnamed.ReloadClickListener2;

/** A web page inside the app: toolbar back / forward / reload that folds into floating back and menu buttons. */
public final class InnerWebView extends RelativeLayout {
    public BaseActivity context;
    public WebView webView;
    public android.os.Handler mHandler;
    public Stack historyback = new Stack();
    public Stack historyforward = new Stack();
    public String OrgTitle = "";
    public ImageView forward;
    public View toolbar, menu, goback;
    /**
     * Public mutable state that the touch and drag listeners created in init read and write
     * directly through their reference to this view.
     */
    public int webviewtool_y;
    public boolean canscroll, change;
    public float x1, x2;
    public int screenHeight;
    /**
     * Holds the callback passed to the most recent chooser opened by choose. The one-argument
     * openFileChooser opens a chooser only while this is null, but the other two overloads always
     * open one and replace it.
     */
    public ValueCallback mUploadMessage;

    public InnerWebView(Context c) {
        super(c);
    }

    public void init(BaseActivity activity, ActionItem item, String url) {
        this.context = activity;
        this.mHandler = activity.handler;
        this.screenHeight = activity.screenHeight;
        this.OrgTitle = item.title;
        inflate(activity, R.layout.layout_innerwebview, this);
        this.webView = (WebView) findViewById(R.id.inner_webview);
        this.toolbar = findViewById(R.id.inner_toolbar);
        this.forward = (ImageView) findViewById(R.id.inner_forward);
        this.menu = findViewById(R.id.inner_menu);
        this.goback = findViewById(R.id.inner_goback);
        // CookieSyncManager needs createInstance before the WebView cookie machinery can be
        // synced, so it runs before any page loads.
        CookieSyncManager.createInstance(activity);
        WebSettings s = this.webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setBuiltInZoomControls(true);
        // Network images stay unloaded until something clears this flag on the settings.
        s.setBlockNetworkImage(true);
        this.webView.setWebViewClient(new InnerWebViewClient(this));
        this.webView.setWebChromeClient(new MyWebChromeClient(null) {
            @Override
            public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
                // acceptType and capture are ignored, so this overload always asks for images, and
                // so does the two-argument one.
                choose(callback, "image/*", R.string.image_chooser);
            }

            @Override
            public void openFileChooser(ValueCallback callback, String acceptType) {
                choose(callback, "image/*", R.string.image_chooser);
            }

            @Override
            public void openFileChooser(ValueCallback callback) {
                if (InnerWebView.this.mUploadMessage == null) {
                    choose(callback, "*/*", R.string.file_chooser);
                }
            }
        });
        this.webView.setOnTouchListener(new InnerWebTouchListener(this, item));
        findViewById(R.id.inner_back).setOnClickListener(new GoBackClickListener(this));
        this.forward.setOnClickListener(new GoForwardClickListener(this));
        this.forward.setImageResource(2130837606);
        findViewById(R.id.inner_reload).setOnClickListener(new ReloadClickListener2(this));
        this.goback.setOnTouchListener(new InnerWebDragTouchListener(this));
        // Tapping the menu button brings the full toolbar back and hides both floating controls.
        this.menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InnerWebView.this.toolbar.setVisibility(VISIBLE);
                InnerWebView.this.menu.setVisibility(GONE);
                InnerWebView.this.goback.setVisibility(GONE);
            }
        });
        // The view starts in toolbar mode: only the layout's own toolbar visibility applies, and
        // both floating controls are hidden.
        this.menu.setVisibility(GONE);
        this.goback.setVisibility(GONE);
        // The chooser below starts with request code 1; this listener is the one given to the
        // activity for results, and it is bound to this view.
        activity.setActivityResultListener(new FileChooserResultListener(this));
        activity.setRefreshCallback(new InnerWebTitleCallback(this));
        // The URL loads last, so the first navigation already goes through the clients and
        // listeners set above.
        this.webView.loadUrl(url);
    }

    /**
     * Stores the callback before starting the chooser, so the result listener can find it when the
     * activity result arrives. CATEGORY_OPENABLE limits the picker to content that can be opened
     * as a stream.
     */
    private void choose(ValueCallback callback, String type, int title) {
        this.mUploadMessage = callback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(type);
        this.context.startActivityForResult(Intent.createChooser(i, this.context.getString(title)), 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This replaces the activity's screen height, copied in init, with this view's own height.
        // For example, on a 1920-pixel screen a view laid out 1700 pixels tall stores 1700.
        this.screenHeight = h;
    }
}
