/*
 * Shows a three-column grid of square thumbnails backed by cartItems or galleryEntries, with a tab
 * grid above it and a scroll listener for paging. bind wires the scroll, touch and selection
 * listeners and the activity's callbacks, then runs GridDataUpdater once on the calling thread.
 * Further loads run the shared loadTask on a new thread. handleLoaded posts GridDataUpdater back
 * to the handler, and showFailure handles a failed page. The helper classes read and change page,
 * loading, clearOnLoad, lastFirstVisible and pageData through the static accessors, so they all
 * share one paging state.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiResult;
import unnamed.GridDataUpdater;
import unnamed.GridLoadTask;
import unnamed.GridNoOpTouchListener;
import unnamed.GridRefreshCallback;
import unnamed.GridResetCallback;
import unnamed.GridScrollListener;
import unnamed.GridTextAdapter;
import unnamed.ItemChooserListener;
import unnamed.ItemHighlightListener;
import unnamed.ListInfo;
import unnamed.LoadingDialog;

/** The image grid (three square thumbnails a row) with a tab strip and paging. */
public final class CListGridView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private Handler handler;
    private LoadingDialog progressDialog;
    private Runnable loadTask;
    private GridView grid;
    private GridView tabView;
    /**
     * Side of one square cell, a third of the screen width: 1080 px gives 360 px.
     */
    private int cellSize;
    private final ArrayList cartItems = new ArrayList();
    private final ArrayList galleryEntries = new ArrayList();
    private ListInfo pageData;
    private int page;
    private boolean loading;
    private boolean clearOnLoad;
    private boolean firstLoad = true;
    private boolean refresh;
    /**
     * First visible position last recorded through setLastFirstVisible. The value -1 after bind
     * and reset means none is recorded yet.
     */
    private int lastFirstVisible;
    private int selectedIndex = -1;
    /**
     * Tab waiting to be applied: setPendingAction stores it and runPendingAction applies it.
     */
    private ActionItem pendingAction;
    /**
     * Starts empty so that indexOf in runPendingAction works before initTabs has stored the
     * server's tabs.
     */
    private ArrayList tabs = new ArrayList();

    public CListGridView(Context c) {
        super(c);
    }

    public void bind(BaseActivity a, ActionItem item, ListInfo info) {
        this.activity = a;
        this.actionItem = item;
        this.handler = new Handler();
        setOrientation(VERTICAL);
        inflate(a, R.layout.clist_grid_view, this);
        this.grid = (GridView) findViewById(R.id.clist_grid);
        this.tabView = (GridView) findViewById(R.id.clist_grid_tabs);
        this.progressDialog = LoadingDialog.create(a);
        this.loadTask = new GridLoadTask(this);
        this.cellSize = a.screenWidth / 3;
        this.page = 1;
        this.clearOnLoad = true;
        this.lastFirstVisible = -1;
        this.pageData = info;
        this.grid.setOnScrollListener(new GridScrollListener(this));
        this.grid.setOnTouchListener(new GridNoOpTouchListener(this));
        this.grid.setOnItemSelectedListener(new ItemHighlightListener(this));
        a.setRefreshCallback(new GridRefreshCallback(this));
        a.setUpdateCallback(new GridResetCallback(this));
        // Runs synchronously on the binding thread, with pageData already set to the first page
        // passed in.
        new GridDataUpdater(this).run();
    }

    public static BaseActivity getActivity(CListGridView g) {
        return g.activity;
    }

    public static ActionItem getActionItem(CListGridView g) {
        return g.actionItem;
    }

    public static Handler getHandler(CListGridView g) {
        return g.handler;
    }

    public static LoadingDialog getProgressDialog(CListGridView g) {
        return g.progressDialog;
    }

    public static Runnable getLoadTask(CListGridView g) {
        return g.loadTask;
    }

    public static GridView getGridView(CListGridView g) {
        return g.grid;
    }

    public static int getCellSize(CListGridView g) {
        return g.cellSize;
    }

    public static ArrayList getCartItems(CListGridView g) {
        return g.cartItems;
    }

    public static ArrayList getGalleryEntries(CListGridView g) {
        return g.galleryEntries;
    }

    public static ListInfo getPageData(CListGridView g) {
        return g.pageData;
    }

    public static void setPageData(CListGridView g, ListInfo info) {
        g.pageData = info;
    }

    public static int getPage(CListGridView g) {
        return g.page;
    }

    public static void setPage(CListGridView g, int page) {
        g.page = page;
    }

    public static void nextPage(CListGridView g) {
        g.page++;
    }

    public static int getPageCount(CListGridView g) {
        return g.pageData.pageInfo.pageCount;
    }

    public static boolean isLoading(CListGridView g) {
        return g.loading;
    }

    public static void setLoading(CListGridView g, boolean loading) {
        g.loading = loading;
    }

    public static boolean isClearOnLoad(CListGridView g) {
        return g.clearOnLoad;
    }

    public static void setClearOnLoad(CListGridView g, boolean clear) {
        g.clearOnLoad = clear;
    }

    public static void setFirstLoad(CListGridView g, boolean first) {
        g.firstLoad = first;
    }

    /** True for the first fetch after reset(). */
    public static boolean getLoadOption(CListGridView g) {
        // Reads and clears the flag in one step, so only the first fetch after reset gets true.
        boolean r = g.refresh;
        g.refresh = false;
        return r;
    }

    public static int getLastFirstVisible(CListGridView g) {
        return g.lastFirstVisible;
    }

    public static void setLastFirstVisible(CListGridView g, int first) {
        g.lastFirstVisible = first;
    }

    public static int getSelectedIndex(CListGridView g) {
        return g.selectedIndex;
    }

    public static void setPendingAction(CListGridView g, ActionItem tab) {
        g.pendingAction = tab;
    }

    /** Selects the pending tab (its filter becomes the grid's parameter) and reloads. */
    public static void runPendingAction(CListGridView g) {
        // setPendingAction must come first; with no pending tab, reading its actionParam throws. A
        // tab not in tabs leaves selectedIndex at -1 but still changes the parameter.
        g.selectedIndex = g.tabs.indexOf(g.pendingAction);
        g.actionItem.actionParam = g.pendingAction.actionParam;
        reset(g);
    }

    /** Called on the load thread after a successful fetch. */
    public static void handleLoaded(CListGridView g) {
        // The updater runs on the handler's thread, which is the thread that called bind.
        g.handler.post(new GridDataUpdater(g));
    }

    /** Loads the grid again from page 1. */
    public static void reset(CListGridView g) {
        // State is reset before the thread starts, so loadTask sees page 1, clearOnLoad and
        // refresh on its first fetch.
        g.page = 1;
        g.clearOnLoad = true;
        g.lastFirstVisible = -1;
        g.refresh = true;
        g.progressDialog.show();
        new Thread(g.loadTask).start();
    }

    public static void updateTabs(CListGridView g, ArrayList tabs) {
        // Only redraws the tab grid, and does nothing while initTabs has set no adapter.
        if (g.tabView.getAdapter() != null) {
            ((BaseAdapter) g.tabView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void initTabs(ArrayList tabs) {
        this.tabs = tabs;
        // An empty tab list hides the grid and sets no adapter, so updateTabs then does nothing.
        if (tabs.isEmpty()) {
            this.tabView.setVisibility(GONE);
            return;
        }
        this.tabView.setVisibility(VISIBLE);
        // Capped at four columns: five tabs give four columns and a second row of one.
        this.tabView.setNumColumns(Math.min(tabs.size(), 4));
        this.tabView.setAdapter(new GridTextAdapter(this, tabs));
    }

    /** A failed page: a chooser of the server's actions (and Retry), or the message. */
    public void showFailure(BaseActivity a, ApiResult r) {
        // The dialog is dismissed and loading is cleared before either branch, so neither branch
        // leaves the loading state on screen.
        this.progressDialog.dismiss();
        this.loading = false;
        if (r.actions.isEmpty()) {
            ActionLauncher.showError(a, r.message, r);
            return;
        }
        // Titles are the server actions followed by Retry unless noRetry is set. Three actions
        // give four titles with Retry at index 3.
        CharSequence[] titles = new CharSequence[r.actions.size() + (r.noRetry ? 0 : 1)];
        for (int i = 0; i < r.actions.size(); i++) {
            titles[i] = r.actions.get(i).title;
        }
        if (!r.noRetry) {
            titles[r.actions.size()] = a.getString(R.string.simple_refresh);
        }
        new AlertDialog.Builder(a).setTitle(R.string.simple_err).setItems(titles, new ItemChooserListener(this, r, a, titles)).show();
    }
}
