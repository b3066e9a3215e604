/*
 * Shows a shop's goods two per row inside a scroll view, with a search box, a category drawer over
 * the body and page-by-page loading. init builds the views, fetches the shop's categories on a
 * background thread and runs the first search. Searches and later pages run a ShopSearchRunnable
 * on a new thread, and the helpers that handle results, touches and layout work through the static
 * accessors here. loading is set before each fetch thread starts and cleared when it ends; scroll
 * paging and refresh both check it so that no second fetch starts. keepShown and restoreShown
 * snapshot and restore the query, category, goods and page, so a failed load can return the grid
 * to its last state.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Timer;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.MyListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CategoryDrawerView;
import unnamed.CategoryGroup;
import unnamed.DialogDismissListener;
import unnamed.LoadingDialog;
import unnamed.SearchEditorActionListener;
import unnamed.ShopGoodsAdapter;
import unnamed.ShopGoodsRow;
import unnamed.ShopHomeGestureListener;
import unnamed.ShopHomeKeyboardTimerTask;
import unnamed.ShopHomeKeyboardToggleTask;
import unnamed.ShopHomeLayoutRunnable;
import unnamed.ShopHomeLayoutUpdateRunnable;
import unnamed.ShopHomeRefreshRunnable;
import unnamed.ShopHomeReloadRunnable;
import unnamed.ShopHomeTouchListener;
import unnamed.ShopHomeTouchResetListener;
import unnamed.ShopSearchRunnable;

/** A shop's home (route 208): goods grid with search, category drawer and paging on scroll. */
public final class WeShopShopHomeView extends RelativeLayout {
    private BaseActivity activity;
    private ActionItem shopInfo;
    private Handler handler;
    private LoadingDialog loadingDialog;
    private View contentView;
    private EditText searchBox;
    private CategoryDrawerView drawer;
    private MyListView listView;
    private ScrollView scrollView;
    private ShopHomeGestureListener gestureListener;
    private ShopGoodsAdapter goodsAdapter;
    /**
     * Goods loaded so far for the current query; every new search clears it.
     */
    private final ArrayList items = new ArrayList();
    /**
     * The goods as ShopGoodsRow pairs built by groupItems; setGroupedItems replaces the list
     * instead of changing it.
     */
    private ArrayList groupedItems = new ArrayList();
    private long categoryId;
    private String keywords = "";
    /** The search whose pages load on scroll and More; the listeners reuse the fields above. */
    private ShopSearchRunnable query;
    /** What the grid shows (search, category, goods, page), put back when a search fails. */
    private ShopSearchRunnable shownQuery;
    private long shownCategoryId;
    private final ArrayList shownItems = new ArrayList();
    private int shownPage;
    /**
     * 1-based page of the current query; search resets it to 1, and paging stops once it reaches
     * pageCount.
     */
    private int currentPage = 1;
    private int pageCount;
    /**
     * True while a next page loads; search and restoreShown reset it to false.
     */
    private boolean refreshing;
    private boolean searchStarted;
    private boolean editing;
    /**
     * volatile because fetch threads clear it while the UI thread reads it.
     */
    private volatile boolean loading;

    public WeShopShopHomeView(Context context) {
        super(context);
    }

    public void init(BaseActivity activity, ActionItem action) {
        this.activity = activity;
        this.shopInfo = action;
        // Bound to the main looper, so work posted from fetch threads runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.loadingDialog = LoadingDialog.create(activity);
        // Inflated without attaching so it can be added with explicit full-size layout params.
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.weshop_shop_home, this, false);
        addView(this.contentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        View titleBar = findViewById(R.id.shop_home_titlebar);
        this.searchBox = (EditText) findViewById(R.id.shop_home_search);
        this.listView = new MyListView(activity);
        this.listView.setDivider(null);
        this.scrollView = new ScrollView(activity) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                View child = getChildAt(0);
                // Fires when the visible bottom is within 10 px of the content end, e.g. scroll
                // 1500 plus height 800 reaches 2310 minus 10. It fires only if more pages remain,
                // nothing is loading and searchStarted is false.
                if (child != null && t + getHeight() >= child.getHeight() - 10 && currentPage < pageCount && !loading && !searchStarted) {
                    // Posted rather than called, so the load starts after this scroll callback
                    // returns.
                    handler.post(new ShopHomeRefreshRunnable(WeShopShopHomeView.this));
                }
            }
        };
        // The list sits in a scroll view at wrap-content height, so the scroll view detects the
        // end of content.
        this.scrollView.addView(this.listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) findViewById(R.id.shop_home_body)).addView(this.scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Placed below the title bar, so the drawer overlays the body but not the title bar.
        lp.addRule(RelativeLayout.BELOW, R.id.shop_home_titlebar);
        this.drawer = new CategoryDrawerView(this, activity);
        addView(this.drawer, lp);
        this.searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap enters editing, widens the box to full width through a posted layout
                // helper and focuses it. The keyboard task runs 300 ms later on a daemon Timer
                // thread.
                setEditing(WeShopShopHomeView.this, true);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) searchBox.getLayoutParams();
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                handler.post(new ShopHomeLayoutRunnable(WeShopShopHomeView.this, p));
                searchBox.setFocusable(true);
                searchBox.setFocusableInTouchMode(true);
                searchBox.requestFocus();
                new Timer(true).schedule(new ShopHomeKeyboardTimerTask(WeShopShopHomeView.this), 300);
            }
        });
        findViewById(R.id.shop_home_search_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same steps as tapping the box, with different layout and keyboard helper
                // classes.
                setEditing(WeShopShopHomeView.this, true);
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) searchBox.getLayoutParams();
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                handler.post(new ShopHomeLayoutUpdateRunnable(WeShopShopHomeView.this, p));
                searchBox.setFocusable(true);
                searchBox.setFocusableInTouchMode(true);
                searchBox.requestFocus();
                new Timer(true).schedule(new ShopHomeKeyboardToggleTask(WeShopShopHomeView.this), 300);
            }
        });
        TextView more = new TextView(activity);
        more.setText(R.string.weshop_more_links);
        more.setGravity(android.view.Gravity.CENTER);
        more.setPadding(0, 20, 0, 20);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.post(new ShopHomeReloadRunnable(WeShopShopHomeView.this));
            }
        });
        // The footer reloads through a posted helper, independent of scroll paging.
        this.listView.addFooterView(more);
        findViewById(R.id.shop_home_category).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer list's visibility serves as the drawer's open state: visible closes
                // it, anything else opens it.
                if (drawer.findViewById(R.id.weshop_drawer_list).getVisibility() == View.VISIBLE) {
                    drawer.hide();
                } else {
                    drawer.show();
                }
            }
        });
        this.listView.setOnTouchListener(new ShopHomeTouchListener(this));
        titleBar.setOnTouchListener(new ShopHomeTouchResetListener(this));
        this.gestureListener = new ShopHomeGestureListener(this);
        this.contentView.requestFocus();
        final String shopParam = action.actionParam;
        // Categories load on their own thread alongside the first search; a failure is only logged
        // and leaves the drawer without groups.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final ArrayList<CategoryGroup> groups = ApiClient.getShopCategories(WeShopShopHomeView.this.activity, shopParam);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            drawer.setGroups(WeShopShopHomeView.this.activity, groups);
                        }
                    });
                } catch (Exception e) {
                    ApiClient.error("WeShop", "categories", e);
                }
            }
        }).start();
        // The first search covers all categories (0) with an empty tag and empty keywords.
        search(0, "", "");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches outside the search box go to the gesture listener as well; returning false means
        // this view never intercepts, so children still receive every event.
        Rect r = new Rect();
        this.searchBox.getGlobalVisibleRect(r);
        if (this.gestureListener != null && !r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            this.gestureListener.onTouchEvent(ev);
        }
        return false;
    }

    /** Starts a new search: page 1 of the goods of category cid (0 = all) matching the keywords. */
    public void search(long cid, String tag, String keywords) {
        this.categoryId = cid;
        this.keywords = keywords;
        // Replacing query makes scroll paging and More run this new search from now on.
        this.query = new ShopSearchRunnable(this, cid, tag, keywords);
        this.items.clear();
        this.currentPage = 1;
        this.refreshing = false;
        // Shown on every new search; this class never dismisses it.
        this.loadingDialog.show();
        load();
    }

    private void load() {
        // Set before the thread starts, so a scroll event in between cannot start a second load.
        this.loading = true;
        // Captured now, so a later search replacing query doesn't change what this thread runs.
        final ShopSearchRunnable task = this.query;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Cleared in finally, so later loads can still start after the task throws.
                    loading = false;
                }
            }
        }).start();
    }

    /** Loads the next page of the current search, if any and none is loading. */
    public static void refresh(WeShopShopHomeView v) {
        // E.g. currentPage 2 of pageCount 3 with nothing loading loads page 3; at page 3 of 3,
        // nothing happens.
        if (v.currentPage < v.pageCount && !v.loading) {
            v.refreshing = true;
            v.currentPage++;
            v.load();
        }
    }

    /** Keeps what the grid shows, once a page has come in. */
    public static void keepShown(WeShopShopHomeView v) {
        v.shownQuery = v.query;
        v.shownCategoryId = v.categoryId;
        v.shownItems.clear();
        // shownItems is a separate list, so later clears of items leave the snapshot intact.
        v.shownItems.addAll(v.items);
        v.shownPage = v.currentPage;
    }

    /** After a failed load: back to the search, goods and paging the grid shows. */
    public static void restoreShown(WeShopShopHomeView v) {
        // Called before any keepShown, this sets query to null and the page to 0, the snapshot
        // fields' initial values.
        v.query = v.shownQuery;
        v.categoryId = v.shownCategoryId;
        v.items.clear();
        v.items.addAll(v.shownItems);
        v.currentPage = v.shownPage;
        v.refreshing = false;
        v.searchStarted = false;
    }

    public static BaseActivity getActivity(WeShopShopHomeView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopShopHomeView v) {
        return v.handler;
    }

    public static LoadingDialog getLoadingDialog(WeShopShopHomeView v) {
        return v.loadingDialog;
    }

    public static View getContentView(WeShopShopHomeView v) {
        return v.contentView;
    }

    public static EditText getSearchBox(WeShopShopHomeView v) {
        return v.searchBox;
    }

    public static CategoryDrawerView getPopupMenu(WeShopShopHomeView v) {
        return v.drawer;
    }

    public static MyListView getListView(WeShopShopHomeView v) {
        return v.listView;
    }

    public static ActionItem getShopInfo(WeShopShopHomeView v) {
        return v.shopInfo;
    }

    public static long getCategoryId(WeShopShopHomeView v) {
        return v.categoryId;
    }

    public static void setCategoryId(WeShopShopHomeView v, long id) {
        v.categoryId = id;
    }

    public static String getKeywords(WeShopShopHomeView v) {
        return v.keywords;
    }

    public static void setKeywords(WeShopShopHomeView v, String keywords) {
        v.keywords = keywords;
    }

    public static int getCurrentPage(WeShopShopHomeView v) {
        return v.currentPage;
    }

    public static void setCurrentPage(WeShopShopHomeView v, int p) {
        v.currentPage = p;
    }

    public static int getPageCount(WeShopShopHomeView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopShopHomeView v, int n) {
        v.pageCount = n;
    }

    public static ArrayList getItems(WeShopShopHomeView v) {
        return v.items;
    }

    public static ArrayList getGroupedItems(WeShopShopHomeView v) {
        return v.groupedItems;
    }

    public static void setGroupedItems(WeShopShopHomeView v, ArrayList rows) {
        v.groupedItems = rows;
    }

    /** The goods in rows of two (the right one may be null). */
    public static ArrayList groupItems(WeShopShopHomeView v, ArrayList goods) {
        ArrayList rows = new ArrayList();
        // Pairs consecutive goods: 5 goods give the rows (0,1), (2,3) and (4,null).
        for (int i = 0; i < goods.size(); i += 2) {
            ShopGoodsRow row = new ShopGoodsRow(v);
            // Every element must be a GoodsInfo, or the cast throws ClassCastException.
            row.leftItem = (unnamed.GoodsInfo) goods.get(i);
            row.rightItem = i + 1 < goods.size() ? (unnamed.GoodsInfo) goods.get(i + 1) : null;
            rows.add(row);
        }
        return rows;
    }

    public static ShopGoodsAdapter getGoodsAdapter(WeShopShopHomeView v) {
        return v.goodsAdapter;
    }

    public static void setGoodsAdapter(WeShopShopHomeView v, ShopGoodsAdapter a) {
        v.goodsAdapter = a;
    }

    public static boolean isRefreshing(WeShopShopHomeView v) {
        return v.refreshing;
    }

    public static void setRefreshing(WeShopShopHomeView v, boolean b) {
        v.refreshing = b;
    }

    public static boolean isSearchStarted(WeShopShopHomeView v) {
        return v.searchStarted;
    }

    public static void setSearchStarted(WeShopShopHomeView v, boolean b) {
        v.searchStarted = b;
    }

    public static void setEditing(WeShopShopHomeView v, boolean b) {
        v.editing = b;
    }

    public static int getContentWidth(WeShopShopHomeView v) {
        // Before layout the list's width is 0, so the screen width is used instead.
        return v.listView.getWidth() > 0 ? v.listView.getWidth() : v.activity.screenWidth;
    }

    /**
     * Error dialog whose OK button uses a listener that holds this view.
     */
    public static void showMessage(WeShopShopHomeView v, BaseActivity a, String msg) {
        new AlertDialog.Builder(a).setTitle(R.string.simple_err).setMessage(msg)
                .setPositiveButton(R.string.dialog_ok, new DialogDismissListener(v)).show();
    }
}
