/*
 * Shows one module page: a WebView and a native ModulePageLayout share one FrameLayout, and the
 * ModulePage* helper classes decide which one draws the data. setup stores the request parameters,
 * registers update, reload and refresh hooks with the activity, and posts the first render. A
 * reload runs ModulePageLoadRunnable on a new thread while a loading dialog is shown. Success and
 * failure come back through the single main-looper handler; failures end in showResult. The
 * helpers reach this view's private state only through the static accessors.
 */
package cn.zhui.client844777.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.ModulePageLayout;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageHideAction;
import unnamed.ModulePageHideCallback;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageRefreshRunnable;
import unnamed.ModulePageWebViewClient;
import unnamed.PageDownloadListener;

/** A module page: the server's HTML in a WebView, or its modules rendered natively. */
public final class ModulePageView extends FrameLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private String requestUrl;
    private String requestParams;
    /**
     * volatile because the worker thread and the UI thread both read and replace it.
     */
    private volatile ModulePage pageData;
    private volatile boolean loading;
    /**
     * Bound to the main looper, so posts from the load thread run on the UI thread. Both
     * getResultHandler and getErrorHandler return this same instance.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog progress;
    private ModulePageLoadRunnable loadRunnable;
    private final WebView webView;
    private final ViewGroup content;
    private final ModulePageLayout renderer;

    public ModulePageView(Context context) {
        super(context);
        inflate(context, R.layout.module_page, this);
        this.webView = (WebView) findViewById(R.id.module_web);
        this.content = (ViewGroup) findViewById(R.id.module_content);
        this.renderer = (ModulePageLayout) findViewById(R.id.module_layout);
    }

    /** Shows page (UI thread) and registers the page's reload and refresh hooks with the activity. */
    public void setup(BaseActivity activity, ActionItem actionItem, ModulePage page) {
        this.activity = activity;
        this.actionItem = actionItem;
        // The request target comes from the action's sourceId and its query from actionParam; the
        // loader reads them through getRequestUrl and getRequestParams.
        this.requestUrl = actionItem.sourceId;
        this.requestParams = actionItem.actionParam;
        this.progress = LoadingDialog.create(activity);
        this.loadRunnable = new ModulePageLoadRunnable(this);
        CookieSyncManager.createInstance(activity);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBlockNetworkImage(true);
        this.webView.setWebViewClient(new ModulePageWebViewClient(this));
        this.webView.setDownloadListener(new PageDownloadListener(this));
        // Three separate activity hooks: update, reload and refresh, each bound to this view.
        activity.setUpdateCallback(new ModulePageHideAction(this));
        activity.setReloadCallback(new ModulePageHideCallback(this));
        activity.setRefreshCallback(new ModulePageRefreshCallback(this));
        // The page passed in is shown through the same post path as a reloaded one, so the first
        // render also happens on the UI thread.
        this.pageData = page;
        showPage(this);
    }

    /** A failed load (UI thread): the server's message with its actions, Retry and Close. */
    public void showResult(Activity activity, ApiResult result) {
        this.progress.dismiss();
        this.loading = false;
        int n = result.actions.size();
        // The array holds the server actions, then Retry unless noRetry, then Close. For example,
        // two actions with retry allowed give four items with Retry at index 2 and Close at 3;
        // with noRetry there are three items and Close is at 2. The click listener receives the
        // same array so it can map the tapped index back.
        CharSequence[] items = new CharSequence[n + (result.noRetry ? 1 : 2)];
        for (int i = 0; i < n; i++) {
            items[i] = result.actions.get(i).title;
        }
        if (!result.noRetry) {
            items[n++] = activity.getString(R.string.simple_refresh);
        }
        items[n] = activity.getString(R.string.dialog_close);
        new AlertDialog.Builder(activity).setTitle(result.message).setItems(items, new ModulePageItemClickListener(this, result, activity, items)).show();
    }

    /**
     * Static accessors through which the loader, clients and callbacks read and change this view's
     * private state.
     */
    public static BaseActivity getActivity(ModulePageView v) {
        return v.activity;
    }

    public static boolean isLoading(ModulePageView v) {
        return v.loading;
    }

    public static void setLoading(ModulePageView v, boolean loading) {
        v.loading = loading;
    }

    public static String getRequestUrl(ModulePageView v) {
        return v.requestUrl;
    }

    public static String getRequestParams(ModulePageView v) {
        return v.requestParams;
    }

    public static ModulePage getPageData(ModulePageView v) {
        return v.pageData;
    }

    public static void setPageData(ModulePageView v, ModulePage page) {
        v.pageData = page;
    }

    public static Handler getResultHandler(ModulePageView v) {
        return v.handler;
    }

    public static Handler getErrorHandler(ModulePageView v) {
        return v.handler;
    }

    /** Shows the page data on the UI thread (callable from any thread). */
    public static void showPage(ModulePageView v) {
        v.handler.post(new ModulePageRefreshRunnable(v));
    }

    public static LoadingDialog getProgressDialog(ModulePageView v) {
        return v.progress;
    }

    /** Reloads the page unless a load is running. */
    public static void update(ModulePageView v) {
        if (!v.loading) {
            v.progress.show();
            new Thread(v.loadRunnable).start();
        }
    }

    public static ViewGroup getContentLayout(ModulePageView v) {
        return v.content;
    }

    public static WebView getWebView(ModulePageView v) {
        return v.webView;
    }

    public static ModulePageLayout getPageRenderer(ModulePageView v) {
        return v.renderer;
    }

    /** Puts the page title (or the action's) back on the activity. */
    public static void finishRefresh(ModulePageView v) {
        // The early return covers calls that arrive before setup has stored the activity.
        if (v.activity == null) {
            return;
        }
        // The page title is used only when the page data exists and its title is non-empty;
        // otherwise the action's title is used. For example, a page title of "" falls back to the
        // action item's title.
        String title = v.pageData != null && v.pageData.title.length() > 0 ? v.pageData.title : v.actionItem.title;
        v.activity.updateTitle(title, null);
    }

    public static ModulePageLoadRunnable getLoadRunnable(ModulePageView v) {
        return v.loadRunnable;
    }
}
