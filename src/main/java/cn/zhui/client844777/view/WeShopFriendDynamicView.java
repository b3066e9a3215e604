/*
 * Shows the friend feed from a first PageResponse and loads the rest on demand. setData fills the
 * list and installs a pull-to-refresh touch listener and an end-of-list scroll listener. These
 * start the refresh and load-more runnables, each on a new thread. The runnables share the page
 * counters, items, footer and handler through the static accessors. updateFooter clears the
 * loading flag, which lets the next page be requested.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.DynamicItem;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicLoadMoreRunnable;
import unnamed.FriendDynamicRefreshRunnable;
import unnamed.FriendDynamicUpdateRunnable;
import unnamed.ListFooter;
import unnamed.PageResponse;
import unnamed.PullListView;

/** The friend feed: pull down to reload, more pages at the end, a loading / no-more footer. */
public final class WeShopFriendDynamicView extends LinearLayout {
    private BaseActivity activity;
    private Handler handler;
    private ArrayList<DynamicItem> items;
    private int currentPage;
    private int totalPages;
    private boolean loading;
    private ListFooter footer;
    private FriendDynamicAdapter adapter;
    private PullListView list;

    public WeShopFriendDynamicView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WeShopFriendDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(BaseActivity activity, PageResponse result) {
        LayoutInflater.from(activity).inflate(R.layout.weshop_friend_dynamic, this, true);
        this.activity = activity;
        // new Handler() binds to the looper of the calling thread, so setData must run on the UI
        // thread for posted work to be able to touch views.
        this.handler = new Handler();
        this.list = (PullListView) findViewById(R.id.friend_dynamic_list);
        this.footer = new ListFooter(LayoutInflater.from(activity).inflate(R.layout.list_footer, this.list, false));
        this.list.addFooterView(this.footer.view, null, false);
        this.items = result.items;
        this.currentPage = result.paging.page;
        this.totalPages = result.paging.pageCount;
        // Finished when the current page equals the page count: page 1 of 1 shows "no more"
        // straight away.
        this.footer.finished = this.currentPage == this.totalPages;
        this.adapter = new FriendDynamicAdapter(this, activity, this.items);
        this.list.setAdapter(this.adapter);
        this.handler.post(new FriendDynamicUpdateRunnable(this));
        this.list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // A touch release with pullDistance below -100 starts a refresh. Returning false
                // lets the list still handle the touch itself.
                if (e.getAction() == MotionEvent.ACTION_UP && list.pullDistance < -100) {
                    new Thread(new FriendDynamicRefreshRunnable(WeShopFriendDynamicView.this)).start();
                }
                return false;
            }
        });
        this.list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last row, the footer included, is in view, the list has rows,
                // more pages remain and no load is running. loading is set first so that later
                // scroll events in the same pass cannot start a second thread. currentPage is
                // raised before the runnable runs, so the runnable can read the page to fetch.
                if (total > 0 && first + visible >= total && !footer.finished && !loading) {
                    loading = true;
                    currentPage++;
                    new Thread(new FriendDynamicLoadMoreRunnable(WeShopFriendDynamicView.this)).start();
                }
            }
        });
    }

    /** The Context of the feed requests: the host activity. */
    public static BaseActivity getUserId(WeShopFriendDynamicView v) {
        return v.activity;
    }

    public static int getCurrentPage(WeShopFriendDynamicView v) {
        return v.currentPage;
    }

    public static void setCurrentPage(WeShopFriendDynamicView v, int page) {
        v.currentPage = page;
    }

    public static int getTotalPages(WeShopFriendDynamicView v) {
        return v.totalPages;
    }

    public static void setTotalPages(WeShopFriendDynamicView v, int n) {
        v.totalPages = n;
    }

    public static ListFooter getFooter(WeShopFriendDynamicView v) {
        return v.footer;
    }

    public static Handler getHandler(WeShopFriendDynamicView v) {
        return v.handler;
    }

    public static ArrayList<DynamicItem> getItems(WeShopFriendDynamicView v) {
        return v.items;
    }

    public static void setItems(WeShopFriendDynamicView v, ArrayList<DynamicItem> items) {
        v.items = items;
    }

    public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView v) {
        return v.adapter;
    }

    /** Shows "no more" when the last page is loaded, else the spinner and "loading" (UI thread). */
    public static void updateFooter(WeShopFriendDynamicView v) {
        // The only place that clears loading; until it runs, the scroll listener starts no more
        // loads.
        v.loading = false;
        v.footer.progress.setVisibility(v.footer.finished ? View.GONE : View.VISIBLE);
        v.footer.text.setText(v.footer.finished ? R.string.loading_no : R.string.simple_loading);
    }
}
