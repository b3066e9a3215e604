/*
 * Shows a paged content list that renders either rows from items or entries from entries, with a
 * tab grid, a footer and an empty view with a Home button. bind wires the scroll, Home, refresh,
 * update and activity-result listeners, then shows the first page it was given. Loads run
 * createLoadTask on a worker thread and come back through the handler to loaded. loaded clears the
 * lists on a reload and hands a good page to showList, or steps the page back and reports the
 * failure. showList appends the current listInfo to the lists and picks the adapter, reusing the
 * one shown when its type fits. Helper classes change page, mode, loading and reload through the
 * static accessors.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.HomeButtonListener;
import unnamed.ItemListAdapter2;
import unnamed.ListActivityResultListener;
import unnamed.ListAdapter;
import unnamed.ListInfo;
import unnamed.ListRefreshCallback;
import unnamed.ListScrollListener;
import unnamed.ListTextAdapter;
import unnamed.ListUpdateCallback;
import unnamed.LoadingDialog;
import unnamed.TextListItem;

/** The plain content list: tab row, rows or entries, next page on scroll, retry row, empty view with Home. */
public final class CListView extends LinearLayout {
    public Handler handler;
    private BaseActivity activity;
    private ActionItem actionItem;
    private ListInfo listInfo;
    private ArrayList items;
    private ArrayList entries;
    private ListView listView;
    private GridView tabView;
    private View footer;
    private View emptyView;
    private ListAdapter listAdapter;
    private LoadingDialog dialog;
    private final RequestParams requestParams = new RequestParams();
    private int page;
    private int listStyle;
    /**
     * Load mode: 1 makes createLoadTask send requestParams.entryId, and any other value sends an
     * empty string. bind and reload set 0.
     */
    private int mode;
    /**
     * -1 after bind and after every resetPaging means no first visible position is recorded.
     */
    private int lastFirstVisible;
    private int selectedIndex = -1;
    private boolean loading;
    /**
     * True while the next result should replace the lists rather than be appended to them;
     * showList clears it.
     */
    private boolean reload;

    /** What the next load asks for besides the page. */
    public static final class RequestParams {
        /**
         * createLoadTask sends this only while mode is 1, and reload clears it.
         */
        public String entryId = "";
    }

    public CListView(Context c) {
        super(c);
    }

    public void bind(BaseActivity a, ActionItem item, ListInfo info) {
        this.activity = a;
        this.actionItem = item;
        this.handler = new Handler();
        setOrientation(VERTICAL);
        inflate(a, R.layout.clist_view, this);
        this.listView = (ListView) findViewById(R.id.clist_list);
        this.tabView = (GridView) findViewById(R.id.clist_tabs);
        this.emptyView = findViewById(R.id.clist_empty);
        this.footer = inflate(a, R.layout.clist_footer, null);
        // Added as a non-selectable footer. From then on the ListView wraps any adapter it is
        // given in a HeaderViewListAdapter, which current unwraps.
        this.listView.addFooterView(this.footer, null, false);
        this.footer.setVisibility(GONE);
        this.items = new ArrayList();
        this.entries = new ArrayList();
        this.page = 1;
        this.lastFirstVisible = -1;
        this.reload = true;
        this.mode = 0;
        // The list item's viewType picks the row style handed to ListAdapter.
        this.listStyle = item.viewType;
        this.listAdapter = new ListAdapter(this, a, this.listStyle, this.items);
        final ListScrollListener scroll = new ListScrollListener(this);
        // Only onScroll is forwarded, with the first visible position, the visible count and the
        // total; scroll state changes are ignored.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                scroll.onScroll(first, visible, total);
            }
        });
        findViewById(R.id.clist_home).setOnClickListener(new HomeButtonListener(this));
        a.setRefreshCallback(new ListRefreshCallback(this));
        a.setUpdateCallback(new ListUpdateCallback(this));
        a.setActivityResultListener(new ListActivityResultListener(this, item));
        // showList appends listInfo's content, so listInfo must be set before it runs.
        setListInfo(this, info);
        showList(this);
    }

    public static BaseActivity getActivity(CListView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(CListView v) {
        return v.actionItem;
    }

    public static ListInfo getListInfo(CListView v) {
        return v.listInfo;
    }

    public static void setListInfo(CListView v, ListInfo info) {
        v.listInfo = info;
    }

    public static ArrayList getItems(CListView v) {
        return v.items;
    }

    public static ArrayList getEntries(CListView v) {
        return v.entries;
    }

    public static ListView getListView(CListView v) {
        return v.listView;
    }

    public static View getEmptyView(CListView v) {
        return v.emptyView;
    }

    public static View getFooterView(CListView v) {
        return v.footer;
    }

    /** The row adapter shown (a row action may have replaced it), else the one made by bind. */
    public static ListAdapter getListAdapter(CListView v) {
        // Checks the unwrapped adapter, so a ListAdapter set later wins over the one bind made.
        // While entries are shown, bind's adapter is returned.
        return current(v) instanceof ListAdapter ? (ListAdapter) current(v) : v.listAdapter;
    }

    private static Adapter current(CListView v) {
        Adapter a = v.listView.getAdapter();
        // Unwraps the footer wrapper; with no adapter set yet, it returns null.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    public static ActionItem getAdapterDataSource(CListView v) {
        return v.actionItem;
    }

    public static int getListStyle(CListView v) {
        return v.listStyle;
    }

    public static int getPage(CListView v) {
        return v.page;
    }

    public static void incrementPage(CListView v) {
        v.page++;
    }

    public static int getPageCount(CListView v) {
        return v.listInfo.pageInfo.pageCount;
    }

    public static void resetPaging(CListView v) {
        v.page = 1;
        v.reload = true;
        v.lastFirstVisible = -1;
    }

    public static boolean isLoading(CListView v) {
        return v.loading;
    }

    public static void setLoading(CListView v, boolean loading) {
        v.loading = loading;
    }

    public static void setReload(CListView v, boolean reload) {
        v.reload = reload;
    }

    public static int getLastFirstVisible(CListView v) {
        return v.lastFirstVisible;
    }

    public static void setLastFirstVisible(CListView v, int first) {
        v.lastFirstVisible = first;
    }

    public static int getSelectedIndex(CListView v) {
        return v.selectedIndex;
    }

    /** Selects a tab: its filter becomes the list's action parameter. */
    public static void setSelectedItem(CListView v, ActionItem tab) {
        v.selectedIndex = v.listInfo.tabs.indexOf(tab);
        v.actionItem.actionParam = tab.actionParam;
    }

    public static void setMode(CListView v, int mode) {
        v.mode = mode;
    }

    public static RequestParams getRequestParams(CListView v) {
        return v.requestParams;
    }

    public static void prepareLoad(CListView v) {
        resetPaging(v);
        // Also makes the footer visible; showList and a failed load hide it again.
        v.footer.setVisibility(VISIBLE);
    }

    /** Loads the list again from page 1, showing the loading dialog. */
    public static void reload(CListView v, BaseActivity a) {
        resetPaging(v);
        // Mode 0 and an empty entry id mean the fetch sends no entry id.
        v.mode = 0;
        v.requestParams.entryId = "";
        v.loading = true;
        // A fresh dialog is made per reload. loaded dismisses it and clears the field, so only
        // this path shows one.
        v.dialog = LoadingDialog.create(a);
        v.dialog.show();
        new Thread(createLoadTask(v)).start();
    }

    /** Fetches the current page off the UI thread and shows it (or the failure) on it. */
    public static Runnable createLoadTask(final CListView v) {
        return new Runnable() {
            @Override
            public void run() {
                ListInfo fetched = null;
                try {
                    // The entry id is sent only in mode 1. The page is read when the task runs,
                    // not when the task was created.
                    fetched = ApiClient.fetchList(v.activity, v.actionItem, v.mode == 1 ? v.requestParams.entryId : "", v.page, 0, false);
                } catch (Exception e) {
                    ApiClient.error("CListView", "load failed", e);
                }
                final ListInfo result = fetched;
                v.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        v.loaded(result);
                    }
                });
            }
        };
    }

    private void loaded(ListInfo info) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        if (info != null && info.result.success) {
            // On a reload, the old rows and entries are dropped before showList appends the new
            // page; otherwise the page is added after them.
            if (this.reload) {
                this.items.clear();
                this.entries.clear();
            }
            setListInfo(this, info);
            showList(this);
            return;
        }
        this.loading = false;
        this.footer.setVisibility(GONE);
        // A failed later page steps page back by one, for example from 3 to 2. A failed reload
        // leaves page as it is.
        if (!this.reload) {
            this.page--;
        }
        // A retry entry is added only when the entry adapter is on screen. With rows shown, the
        // failure is reported by the message alone.
        if (current(this) instanceof ItemListAdapter2) {
            this.entries.add(new TextListItem(this.activity.getString(R.string.retry)));
            ((BaseAdapter) current(this)).notifyDataSetChanged();
        }
        ActionLauncher.showError(this.activity, info == null ? this.activity.getString(R.string.networkError) : info.result.message,
                info == null ? null : info.result);
    }

    /** Appends the last fetched page and shows rows, entries, tabs or the empty view. */
    public static void showList(CListView v) {
        ListInfo li = v.listInfo;
        // Appends rather than replaces; callers clear items and entries first when the new page
        // must stand alone.
        v.items.addAll(li.items);
        v.entries.addAll(li.entries);
        Adapter shown = current(v);
        BaseAdapter next = null;
        // Rows win over entries. With 0 items and 5 entries the entry adapter is chosen; with
        // neither, next stays null and the empty view shows.
        if (!v.items.isEmpty()) {
            next = shown instanceof ListAdapter ? (BaseAdapter) shown : v.listAdapter;
        } else if (!v.entries.isEmpty()) {
            next = shown instanceof ItemListAdapter2 ? (BaseAdapter) shown : new ItemListAdapter2(v, v.activity, v.actionItem, v.entries);
        }
        // The adapter already shown is only notified, which keeps the scroll position. A different
        // adapter is set on the list instead.
        if (next != null && next == shown) {
            next.notifyDataSetChanged();
        } else if (next != null) {
            v.listView.setAdapter(next);
        }
        // Tabs are rebuilt from every page shown, and hidden when that page has none.
        if (li.tabs.isEmpty()) {
            v.tabView.setVisibility(GONE);
        } else {
            v.tabView.setVisibility(VISIBLE);
            v.tabView.setNumColumns(Math.min(li.tabs.size(), 4));
            v.tabView.setAdapter(new ListTextAdapter(v, v.activity, li.tabs));
        }
        boolean empty = next == null;
        v.listView.setVisibility(empty ? GONE : VISIBLE);
        v.emptyView.setVisibility(empty ? VISIBLE : GONE);
        if (empty) {
            ((TextView) v.findViewById(R.id.clist_empty_text)).setText(li.notice.equals("") ? v.activity.getString(R.string.list_empty) : li.notice);
        }
        // Every shown page hides the footer, ends loading and clears reload, so the next page is
        // appended.
        v.footer.setVisibility(GONE);
        v.loading = false;
        v.reload = false;
        v.activity.updateTitle(li);
    }

    /** Shows what an in-place row action sent back: a list replaces this one, anything else is a message. */
    public static void handleResult(CListView v, Context c, Object data) {
        // A ListInfo is used as is and a JSONObject is parsed into one; anything else gives null.
        ListInfo li = data instanceof ListInfo ? (ListInfo) data : data instanceof JSONObject ? new ListInfo((JSONObject) data) : null;
        if (li != null) {
            // The returned list replaces this one entirely, because showList would otherwise
            // append it to the old content.
            v.items.clear();
            v.entries.clear();
            setListInfo(v, li);
            showList(v);
        } else if (data != null) {
            ActionLauncher.showError(v.activity, String.valueOf(data), null);
        }
    }
}
