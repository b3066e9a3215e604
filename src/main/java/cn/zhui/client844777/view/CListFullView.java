/*
 * Shows a paged feed: bind loads the first page from a ListInfo, and while pages remain, a shared
 * "more" row sits last in the item list. Loading the next page is split in two. beginLoad marks
 * the view busy and advances the page, then the Runnable from getLoadMoreTask fetches that page on
 * whatever thread runs it and posts the merge back through the Handler made in bind. So beginLoad
 * must come first, and bind must have run on the UI thread. On failure the page number is rolled
 * back so the same page is asked for again.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ListInfo;
import unnamed.SpecialFeedItem;
import unnamed.WeiboListAdapter;

/** The feed list: feed rows and a "more" row that appends the next page. */
public final class CListFullView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private Handler handler;
    private ListView listView;
    /**
     * Holds both feed entries and the "more" marker, hence untyped; the adapter is given this same
     * list, so changes appear after notifyDataSetChanged.
     */
    private final ArrayList items = new ArrayList();
    private SpecialFeedItem more;
    private int page;
    private int pageCount;
    private boolean loading;
    private boolean loadComplete;

    public CListFullView(Context c) {
        super(c);
    }

    public void bind(BaseActivity a, ActionItem item, ListInfo info) {
        this.activity = a;
        this.actionItem = item;
        // Created here so it is tied to the calling thread's looper; the load task posts its
        // result through it.
        this.handler = new Handler();
        inflate(a, R.layout.clist_full_view, this);
        this.listView = (ListView) findViewById(R.id.clist_full_list);
        this.more = new SpecialFeedItem(a.getString(R.string.list_more));
        this.items.addAll(info.items);
        this.page = 1;
        this.pageCount = info.pageInfo.pageCount;
        // With pageCount 1 the first page is also the last, so no "more" row is added; with 3 the
        // row is appended and two further loads remain.
        this.loadComplete = this.page >= this.pageCount;
        if (!this.loadComplete) {
            this.items.add(this.more);
        }
        this.listView.setAdapter(new WeiboListAdapter(this, a, getDataSource(this), this.items));
        a.updateTitle(info);
    }

    public static ArrayList getItems(CListFullView v) {
        return v.items;
    }

    public static ListView getListView(CListFullView v) {
        return v.listView;
    }

    public static ActionItem getDataSource(CListFullView v) {
        return v.actionItem;
    }

    public static boolean isLoadComplete(CListFullView v) {
        return v.loadComplete;
    }

    public static void setLoadComplete(CListFullView v, boolean complete) {
        v.loadComplete = complete;
    }

    public static void beginLoad(CListFullView v) {
        v.loading = true;
        // Increments before the fetch so getLoadMoreTask reads the page to load, e.g. 1 becomes 2.
        v.page++;
    }

    /** Fetches the next page off the UI thread and appends it before the "more" row. */
    public static Runnable getLoadMoreTask(final CListFullView v) {
        return new Runnable() {
            @Override
            public void run() {
                ListInfo fetched = null;
                try {
                    fetched = ApiClient.fetchList(v.activity, v.actionItem, "", v.page, 0, false);
                } catch (Exception e) {
                    // The error is logged and fetched stays null, which the posted block reports
                    // as a network error.
                    ApiClient.error("CListFullView", "load failed", e);
                }
                final ListInfo info = fetched;
                v.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info != null && info.result.success) {
                            // The marker is removed first so new entries land before it; it is
                            // re-added at the end only if more pages remain.
                            v.items.remove(v.more);
                            v.items.addAll(info.items);
                            v.pageCount = info.pageInfo.pageCount;
                            v.loadComplete = v.page >= v.pageCount;
                            if (!v.loadComplete) {
                                v.items.add(v.more);
                            }
                        } else {
                            // Undoes the increment from beginLoad so a retry asks for the same
                            // page.
                            v.page--;
                            ActionLauncher.showError(v.activity, info == null ? v.activity.getString(R.string.networkError) : info.result.message,
                                    info == null ? null : info.result);
                        }
                        // Cleared on both paths so a later load is not left marked busy.
                        v.loading = false;
                        ((BaseAdapter) v.listView.getAdapter()).notifyDataSetChanged();
                    }
                });
            }
        };
    }
}
