/*
 * Hosts a horizontal Gallery fed from two lists, items for cards and entries for an image strip,
 * and pages through them. bind inflates the layout, wires the listeners and the activity's refresh
 * and update callbacks, runs GalleryDataLoader once, and then appends a loading placeholder if
 * more pages remain. Later loads run the shared loader Runnable on a new thread. onLoaded posts
 * the merge and then the placeholder to the handler, in that order. showEmpty and showError report
 * the outcome. The helper classes reach the private state through the static accessors, so page,
 * loading, reload and refresh are shared between them and this view.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiResult;
import unnamed.GalleryDataLoader;
import unnamed.GalleryDialogClickListener;
import unnamed.GalleryFetchTask;
import unnamed.GalleryHandler;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryItemSelectedListener;
import unnamed.GalleryLoadingEntry;
import unnamed.GalleryLoadingItem;
import unnamed.GalleryRefreshCallback;
import unnamed.GalleryTitleAdapter;
import unnamed.GalleryUpdateCallback;
import unnamed.ListInfo;
import unnamed.LoadingDialog;

/** The full-width swipe gallery of cards (or an image strip of entries), paging as the last card is reached. */
public final class CListGalleryView extends LinearLayout {
    /**
     * Built in bind. onLoaded and showEmpty post their UI work to it, so the view must be bound
     * before either is called.
     */
    public Handler handler;
    private BaseActivity activity;
    private ActionItem actionItem;
    private Gallery gallery;
    private TextView noticeView;
    private TextView emptyView;
    private final ArrayList items = new ArrayList();
    private final ArrayList entries = new ArrayList();
    private ArrayList tabs;
    private ListInfo listInfo;
    private Runnable loader;
    private LoadingDialog progressDialog;
    private int imageWidth;
    private int imageHeight;
    /**
     * One-based page number. bind and reload set it to 1, and incrementPage advances it.
     */
    private int page;
    private boolean loading;
    private boolean reload;
    private boolean firstLoad = true;
    /**
     * One-shot flag that reload sets and getExtraParam consumes.
     */
    private boolean refresh;
    /**
     * Index of the chosen tab in tabs. It is -1 while no tab is chosen, or when the tab passed to
     * setSelectedItem is not in the list.
     */
    private int selectedIndex = -1;

    public CListGalleryView(Context c) {
        super(c);
    }

    public void bind(BaseActivity a, ActionItem item, ListInfo info) {
        this.activity = a;
        this.actionItem = item;
        this.handler = new GalleryHandler(this);
        setOrientation(VERTICAL);
        inflate(a, R.layout.clist_gallery_view, this);
        this.gallery = (Gallery) findViewById(R.id.clist_gallery);
        this.noticeView = (TextView) findViewById(R.id.clist_gallery_notice);
        this.emptyView = (TextView) findViewById(R.id.clist_gallery_empty);
        this.progressDialog = LoadingDialog.create(a);
        this.loader = new GalleryFetchTask(this);
        this.imageWidth = a.screenWidth;
        // Cards use a 4:3 frame based on the screen width. A 720 px screen gives 720 * 3 / 4 = 540
        // px of height, and integer division drops any fraction.
        this.imageHeight = this.imageWidth * 3 / 4;
        this.page = 1;
        this.reload = true;
        this.listInfo = info;
        this.gallery.setOnItemClickListener(new GalleryItemClickListener(this));
        this.gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this, info));
        this.tabs = info.tabs;
        GridView tabView = (GridView) findViewById(R.id.clist_gallery_tabs);
        if (!this.tabs.isEmpty()) {
            tabView.setVisibility(VISIBLE);
            // The tab grid has at most four columns, so six tabs give four columns and a second
            // row of two. With no tabs, the grid keeps the visibility set in its layout.
            tabView.setNumColumns(Math.min(this.tabs.size(), 4));
            tabView.setAdapter(new GalleryTitleAdapter(this, this.tabs));
        }
        a.setRefreshCallback(new GalleryRefreshCallback(this));
        a.setUpdateCallback(new GalleryUpdateCallback(this));
        // Runs synchronously before addPlaceholder, so the placeholder check sees whatever this
        // first run put into items or entries.
        new GalleryDataLoader(this).run();
        addPlaceholder();
    }

    /** While more pages exist, a loading card (or entry) follows the last one. */
    private void addPlaceholder() {
        // No placeholder is added on the last page or beyond. With page 3 of 3 it returns; with
        // page 1 of 3 one loading element is appended.
        if (this.page >= getPageCount(this)) {
            return;
        }
        // items is tested first, so when both lists have content only items gets the placeholder.
        // When both are empty, nothing is added.
        if (!this.items.isEmpty()) {
            this.items.add(new GalleryLoadingItem());
        } else if (!this.entries.isEmpty()) {
            this.entries.add(new GalleryLoadingEntry());
        }
        // The adapter is set outside this class and may not exist yet, so the refresh is skipped
        // until it does.
        if (this.gallery.getAdapter() != null) {
            ((BaseAdapter) this.gallery.getAdapter()).notifyDataSetChanged();
        }
    }

    public static BaseActivity getActivity(CListGalleryView g) {
        return g.activity;
    }

    public static ActionItem getActionItem(CListGalleryView g) {
        return g.actionItem;
    }

    public static Gallery getGallery(CListGalleryView g) {
        return g.gallery;
    }

    public static ArrayList getItems(CListGalleryView g) {
        return g.items;
    }

    public static ArrayList getEntries(CListGalleryView g) {
        return g.entries;
    }

    public static int getImageWidth(CListGalleryView g) {
        return g.imageWidth;
    }

    public static int getImageHeight(CListGalleryView g) {
        return g.imageHeight;
    }

    public static ListInfo getListInfo(CListGalleryView g) {
        return g.listInfo;
    }

    public static void setListInfo(CListGalleryView g, ListInfo info) {
        g.listInfo = info;
    }

    public static Runnable getLoader(CListGalleryView g) {
        return g.loader;
    }

    public static LoadingDialog getProgressDialog(CListGalleryView g) {
        return g.progressDialog;
    }

    public static void setProgressDialog(CListGalleryView g, LoadingDialog d) {
        g.progressDialog = d;
    }

    public static int getPage(CListGalleryView g) {
        return g.page;
    }

    public static void incrementPage(CListGalleryView g) {
        g.page++;
    }

    public static void setPageIndex(CListGalleryView g, int page) {
        g.page = page;
    }

    public static int getPageCount(CListGalleryView g) {
        return g.listInfo.pageInfo.pageCount;
    }

    public static boolean isLoading(CListGalleryView g) {
        return g.loading;
    }

    public static void setLoading(CListGalleryView g, boolean loading) {
        g.loading = loading;
    }

    public static boolean isReload(CListGalleryView g) {
        return g.reload;
    }

    public static void setReload(CListGalleryView g, boolean reload) {
        g.reload = reload;
    }

    public static void setFirstLoad(CListGalleryView g, boolean first) {
        g.firstLoad = first;
    }

    /** True for the first fetch after reload(). */
    public static boolean getExtraParam(CListGalleryView g) {
        // Reads and clears the flag in one step, so only the first fetch after reload sees true
        // and later page fetches see false.
        boolean r = g.refresh;
        g.refresh = false;
        return r;
    }

    public static int getSelectedIndex(CListGalleryView g) {
        return g.selectedIndex;
    }

    /** Selects a tab: its filter becomes the gallery's parameter. */
    public static void setSelectedItem(CListGalleryView g, ActionItem tab) {
        // indexOf gives -1 for a tab not in tabs. The action parameter on the shared actionItem is
        // overwritten either way, so the next fetch uses the new filter.
        g.selectedIndex = g.tabs.indexOf(tab);
        g.actionItem.actionParam = tab.actionParam;
    }

    /** Called on the load thread after a successful fetch. */
    public static void onLoaded(final CListGalleryView g) {
        // Both tasks go to the same handler and run in posting order, so the placeholder is
        // appended after the merge, not before it.
        g.handler.post(new GalleryDataLoader(g));
        g.handler.post(new Runnable() {
            @Override
            public void run() {
                g.addPlaceholder();
            }
        });
    }

    /** Loads the gallery again from page 1. */
    public static void reload(CListGalleryView g) {
        // Paging state is reset before the thread starts, so the loader reads page 1 and refresh
        // true on its first fetch.
        g.page = 1;
        g.reload = true;
        g.refresh = true;
        g.progressDialog.show();
        new Thread(g.loader).start();
    }

    public static void showContent(CListGalleryView g, String notice) {
        g.emptyView.setVisibility(GONE);
        g.gallery.setVisibility(VISIBLE);
        // An empty notice hides the notice bar; any other text shows it.
        g.noticeView.setVisibility(notice.equals("") ? GONE : VISIBLE);
        g.noticeView.setText(notice);
    }

    /** Shows the empty text once the page is merged, if nothing arrived. */
    public void showEmpty(final String notice) {
        // Posted to the handler so it queues behind a merge already posted there and sees the
        // lists after that merge.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                CListGalleryView g = CListGalleryView.this;
                if (!g.items.isEmpty() || !g.entries.isEmpty()) {
                    showContent(g, notice);
                    return;
                }
                // With nothing loaded, the server's notice becomes the empty text, falling back to
                // list_empty when the notice is empty.
                g.emptyView.setText(notice.equals("") ? g.activity.getString(R.string.list_empty) : notice);
                g.emptyView.setVisibility(VISIBLE);
                g.gallery.setVisibility(GONE);
                g.noticeView.setVisibility(GONE);
            }
        });
    }

    /** A failed page: a chooser of the server's actions (and Retry), or the message. */
    public void showError(BaseActivity a, ApiResult r) {
        // The loading flag is cleared first, whichever branch follows.
        this.loading = false;
        if (r.actions.isEmpty()) {
            ActionLauncher.showError(a, r.message, r);
            return;
        }
        // One title per server action, plus a trailing Retry unless noRetry is set. Two actions
        // give three titles with Retry at index 2, or two titles when noRetry is set.
        CharSequence[] titles = new CharSequence[r.actions.size() + (r.noRetry ? 0 : 1)];
        for (int i = 0; i < r.actions.size(); i++) {
            titles[i] = r.actions.get(i).title;
        }
        if (!r.noRetry) {
            titles[r.actions.size()] = a.getString(R.string.simple_refresh);
        }
        // The listener receives the result and the same titles array that builds the dialog's
        // list.
        new AlertDialog.Builder(a).setTitle(R.string.simple_err).setItems(titles, new GalleryDialogClickListener(this, r, a, titles)).show();
    }
}
