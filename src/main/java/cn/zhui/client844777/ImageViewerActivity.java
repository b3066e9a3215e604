/*
 * Displays a picture in a zoomable WebView, with a two-item toolbar and close and refresh buttons.
 * onCreate configures the WebView and its clients, then builds ImageViewerController. It wires the
 * toolbar and buttons to touch listeners and finally starts ReloadTask for the "SourceID" extra.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.ImageViewerAdapter;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerController;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;
import unnamed.RefreshClickListener;
import unnamed.ReloadTask;

/** A picture full screen (extra "SourceID"), zoomable, with Home and Reload and close / refresh buttons. */
public final class ImageViewerActivity extends Activity {
    public WebView webView;
    public ImageViewerController viewController;
    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.layout_imageviewer);
        this.sourceId = getIntent().getStringExtra("SourceID");
        this.webView = (WebView) findViewById(R.id.viewer_webview);
        WebSettings s = this.webView.getSettings();
        // Built-in controls allow zooming. Wide viewport plus overview mode open the page zoomed
        // out to fit the screen width.
        s.setBuiltInZoomControls(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        this.webView.setWebViewClient(new ImageViewerWebClient(this));
        this.webView.setWebChromeClient(new ImageViewerChromeClient(this));
        this.webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
        this.viewController = new ImageViewerController(this);
        // Two toolbar items, each holding only an action id.
        ArrayList items = new ArrayList();
        for (int type : new int[]{100, 105}) {
            ActionItem a = new ActionItem();
            a.actionId = type;
            items.add(a);
        }
        GridView toolbar = (GridView) findViewById(R.id.viewer_toolbar);
        toolbar.setAdapter(new ImageViewerAdapter(this, this, items));
        // The toolbar, close and refresh views each get their own ImageViewerTouchListener
        // instance.
        toolbar.setOnTouchListener(new ImageViewerTouchListener(this));
        findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.viewer_close).setOnTouchListener(new ImageViewerTouchListener(this));
        findViewById(R.id.viewer_refresh).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.viewer_refresh).setOnTouchListener(new ImageViewerTouchListener(this));
        // Called once after every view is wired, before any real touch.
        this.viewController.onTouched();
        // Loading starts last, once the WebView, the controller and the buttons are ready.
        new ReloadTask(this, this.sourceId).execute();
    }

    public static String getSourceId(ImageViewerActivity a) {
        return a.sourceId;
    }
}
