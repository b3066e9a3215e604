/*
 * Drives a user's homepage, where three tabs share one PullListView. Tab 0 shows goods two per
 * row, starting from the first OrderListResponse; tabs 1 and 2 are fetched by their own task
 * classes. bindData must run first, on the main thread. It fills the header, builds the dynamic
 * and info URLs, sets up paging on scroll and the tab, empty-view and footer clicks, then starts
 * PersonalCenterLoadTask. Each tab keeps its own page counter. Scrolling, opening a tab or refresh
 * moves the active counter, and pageLoader picks the task, which reads and writes results through
 * the static accessors. The loading dialog also serves as the busy flag that blocks a second
 * fetch.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener2;
import unnamed.AddressPair;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.DisplayUtil;
import unnamed.DrawerTouchListener;
import unnamed.DynamicItem;
import unnamed.GoodsInfo;
import unnamed.HideLoadingTask;
import unnamed.HomePageConfig;
import unnamed.ItemListAdapter3;
import unnamed.LoadingDialog;
import unnamed.OrderListFetchTask;
import unnamed.OrderListResponse;
import unnamed.PageState;
import unnamed.PairListAdapter;
import unnamed.PendingListFetchTask;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterPage;
import unnamed.PersonalCenterReloadTask;
import unnamed.PersonalCenterRetryTask;
import unnamed.PullListView;
import unnamed.ReplyLoadTask;
import unnamed.UserBrief;

/** Someone's homepage: header with follow / unfollow and fans, and the goods, topics and shares tabs. */
public final class WeShopPersonalCenterView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem action;
    /**
     * Created in bindData on the calling thread; the tasks post their UI work through it.
     */
    private Handler handler;
    private DynamicItem userInfo;
    private HomePageConfig config;
    private PageState pageState;
    private LoadingDialog loadingDialog;
    private Animation followAnimation;
    /**
     * Set when the follow button launches the follow action; other classes read it through
     * isReloadNeeded.
     */
    private boolean reloadNeeded;
    /**
     * Set by refresh and cleared by openTab; the fetch tasks read it through isRefreshPending.
     */
    private boolean refreshPending;
    private OrderListResponse response;
    /**
     * 0 is goods, 1 and 2 are the tabs opened through openTab; the scroll handler and pageLoader
     * branch on it.
     */
    private int tab;
    /**
     * Paging of the goods tab, first taken from the initial response.
     */
    private int pageIndex;
    private int pageCount;
    private ArrayList<GoodsInfo> goodsList;
    private ArrayList<AddressPair> pairs;
    private PairListAdapter goodsAdapter;
    /**
     * Paging of tab 1.
     */
    private int currentPage;
    private int totalPages;
    /**
     * Paging of tab 2.
     */
    private int pendingPage;
    private int pendingTotalPages;
    /**
     * Starts empty so that tabs 1 and 2 have a list before their first fetch.
     */
    private ArrayList<DynamicItem> itemList = new ArrayList<DynamicItem>();
    private ItemListAdapter3 itemAdapter;
    private PullListView list;
    private View emptyView;
    private View footer;

    public WeShopPersonalCenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WeShopPersonalCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindData(BaseActivity activity, ActionItem action, OrderListResponse first) {
        LayoutInflater.from(activity).inflate(R.layout.weshop_personal_center, this, true);
        this.activity = activity;
        this.action = action;
        this.handler = new Handler();
        this.loadingDialog = LoadingDialog.create(activity);
        this.userInfo = first.userInfo;
        String base = AppConfig.getServerUrl(activity, "") + "/weshop/user/";
        // Both URLs share the base and this query, which carries the viewed user's id and the
        // common parameters; they differ only in the WsHomeDynamic or WsHomeInfo path segment.
        String query = "." + AppConfig.pageSuffix + "?hpUid=" + this.userInfo.user.userId + AppConfig.getCommonParams(activity);
        this.config = new HomePageConfig(base + "WsHomeDynamic" + query);
        this.pageState = new PageState(new HomePageConfig(base + "WsHomeInfo" + query));
        // 60 dp in pixels, used both as the requested image size and as the avatar's display size.
        int side = DisplayUtil.dipToPx(activity, 60);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, this.userInfo.user.avatarUrl, side, side),
                (ImageView) findViewById(R.id.pc_avatar), activity.defaultAvatar, side, side, null, 0);
        ((TextView) findViewById(R.id.pc_name)).setText(this.userInfo.user.nickname);
        getFansCountView(this).setText(activity.getString(R.string.fans) + " " + this.userInfo.fansCount);
        // An unfollowed user shows the follow string with "TA" appended.
        getFollowButton(this).setText(this.userInfo.followed ? activity.getString(R.string.following) : activity.getString(R.string.follow) + "TA");
        getFollowButton(this).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A followed user starts ReplyLoadTask on a new thread. Otherwise the followState
                // action is launched and reloadNeeded is set, so the code that handles its return
                // knows to reload.
                if (userInfo.followed) {
                    new Thread(new ReplyLoadTask(WeShopPersonalCenterView.this)).start();
                } else {
                    ActionLauncher.launch(WeShopPersonalCenterView.this.activity, userInfo.followState, null);
                    reloadNeeded = true;
                }
            }
        });
        // Scales from 1 to 1.4 around the centre for 300 ms, then repeats once in reverse, so the
        // icon grows and shrinks back over 600 ms.
        this.followAnimation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.followAnimation.setDuration(300);
        this.followAnimation.setRepeatCount(1);
        this.followAnimation.setRepeatMode(Animation.REVERSE);

        this.list = (PullListView) findViewById(R.id.pc_list);
        this.emptyView = findViewById(R.id.pc_empty);
        // Inflated with the list as parent for its layout params, but not attached; addFooterView
        // adds it.
        this.footer = LayoutInflater.from(activity).inflate(R.layout.pc_list_footer, this.list, false);
        this.list.addFooterView(this.footer);
        this.goodsList = first.items;
        this.pageIndex = first.paging.page;
        this.pageCount = first.paging.pageCount;
        // The list shows rows of two goods, so the pairs are built from goodsList and the adapter
        // wraps the pairs.
        this.pairs = toPairs(this, this.goodsList);
        this.goodsAdapter = new PairListAdapter(this, activity, this.pairs);
        this.list.setAdapter(this.goodsAdapter);
        showGoodsTab();
        this.list.setOnTouchListener(new DrawerTouchListener(this));
        this.list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Loads the next page once the last item, counting the footer, is visible, the
                // list is not marked loadedAll and no load is running. Example: first 8 + visible
                // 5 ≥ total 13 triggers a load. onScroll fires repeatedly, so the showing dialog
                // keeps one load from starting many threads.
                if (total > 0 && first + visible >= total && !list.loadedAll && !loadingDialog.isShowing()) {
                    if (tab == 0) {
                        // The active tab's counter is advanced before the fetch so the task reads
                        // the next page number.
                        pageIndex++;
                    } else if (tab == 1) {
                        currentPage++;
                    } else {
                        pendingPage++;
                    }
                    loadingDialog.show();
                    new Thread(pageLoader()).start();
                }
            }
        });
        findViewById(R.id.pc_tab_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to goods refetches nothing; it reuses the goods adapter and the
                // current goodsList.
                tab = 0;
                list.setAdapter(goodsAdapter);
                showGoodsTab();
            }
        });
        findViewById(R.id.pc_tab_topics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTab(1);
            }
        });
        findViewById(R.id.pc_tab_shares).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTab(2);
            }
        });
        this.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted to the UI queue rather than run inside the click.
                handler.post(new PersonalCenterReloadTask(WeShopPersonalCenterView.this));
            }
        });
        this.footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.post(new PersonalCenterRetryTask(WeShopPersonalCenterView.this));
            }
        });
        activity.setActivityResultListener(new ActivityResultListener2(this));
        new Thread(new PersonalCenterLoadTask(this)).start();
        // The post is queued at once and does not wait for the load thread, so it runs right after
        // bindData returns.
        this.handler.post(new HideLoadingTask(this));
    }

    private void showGoodsTab() {
        // loadedAll is true only when the page equals the count; page 3 of 3 stops paging, while
        // pageCount 0 with page 1 leaves it false. This is the only place in this file that sets
        // it.
        this.list.loadedAll = this.pageIndex == this.pageCount;
        // An empty goods list hides the list and shows the empty view, whose click reloads.
        boolean empty = this.goodsList.size() == 0;
        this.list.setVisibility(empty ? View.GONE : View.VISIBLE);
        this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void openTab(int t) {
        this.tab = t;
        // Tab 1 resets currentPage; any other value resets pendingPage.
        if (t == 1) {
            this.currentPage = 1;
        } else {
            this.pendingPage = 1;
        }
        // Cleared so that the fetch is treated as a tab open, not a pull refresh.
        this.refreshPending = false;
        this.loadingDialog.show();
        new Thread(pageLoader()).start();
    }

    /** The loader of the active tab's current page. */
    private Runnable pageLoader() {
        // A new task is created on every call, each reading the counter of the active tab.
        return this.tab == 0 ? new PersonalCenterPage(this) : this.tab == 1 ? new OrderListFetchTask(this) : new PendingListFetchTask(this);
    }

    public static BaseActivity getHostActivity(WeShopPersonalCenterView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopPersonalCenterView v) {
        return v.handler;
    }

    public static int getScreenWidth(WeShopPersonalCenterView v) {
        return v.activity.screenWidth;
    }

    public static void setReloadNeeded(WeShopPersonalCenterView v, boolean b) {
        v.reloadNeeded = b;
    }

    public static boolean isReloadNeeded(WeShopPersonalCenterView v) {
        return v.reloadNeeded;
    }

    public static DynamicItem getUserInfo(WeShopPersonalCenterView v) {
        return v.userInfo;
    }

    public static void setUserInfo(WeShopPersonalCenterView v, DynamicItem d) {
        v.userInfo = d;
    }

    public static UserBrief getUser(WeShopPersonalCenterView v) {
        return v.userInfo.user;
    }

    public static TextView getFansCountView(WeShopPersonalCenterView v) {
        return (TextView) v.findViewById(R.id.pc_fans);
    }

    public static Button getFollowButton(WeShopPersonalCenterView v) {
        return (Button) v.findViewById(R.id.pc_follow);
    }

    public static ImageView getFollowIcon(WeShopPersonalCenterView v) {
        return (ImageView) v.findViewById(R.id.pc_follow_icon);
    }

    public static Animation getFollowAnimation(WeShopPersonalCenterView v) {
        return v.followAnimation;
    }

    public static PullListView getListView(WeShopPersonalCenterView v) {
        return v.list;
    }

    public static View getHeaderView(WeShopPersonalCenterView v) {
        return v.findViewById(R.id.pc_refresh_header);
    }

    public static View getRefreshIndicator(WeShopPersonalCenterView v) {
        return v.findViewById(R.id.pc_refresh_indicator);
    }

    /**
     * The header must carry LinearLayout.LayoutParams. dy adds to the top margin, so calls
     * accumulate; for example -20 and then +5 leaves the margin 15 pixels higher.
     */
    public static void scrollHeaderBy(WeShopPersonalCenterView v, int dy) {
        View header = getHeaderView(v);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
        lp.topMargin += dy;
        header.setLayoutParams(lp);
    }

    /** Reloads page 1 of the active tab into its adapter. */
    public static void refresh(WeShopPersonalCenterView v) {
        // Like openTab, this resets the active counter to 1 and fetches, but it also hides the
        // indicator and sets refreshPending, which is how the tasks tell the two apart.
        getRefreshIndicator(v).setVisibility(View.GONE);
        v.refreshPending = true;
        v.loadingDialog.show();
        if (v.tab == 0) {
            v.pageIndex = 1;
        } else if (v.tab == 1) {
            v.currentPage = 1;
        } else {
            v.pendingPage = 1;
        }
        new Thread(v.pageLoader()).start();
    }

    public static boolean isRefreshPending(WeShopPersonalCenterView v) {
        return v.refreshPending;
    }

    public static void setRefreshPending(WeShopPersonalCenterView v, boolean b) {
        v.refreshPending = b;
    }

    public static LoadingDialog getLoadingDialog(WeShopPersonalCenterView v) {
        return v.loadingDialog;
    }

    public static View getEmptyView(WeShopPersonalCenterView v) {
        return v.emptyView;
    }

    public static View getLoadingView(WeShopPersonalCenterView v) {
        return v.findViewById(R.id.pc_loading);
    }

    public static void setResponse(WeShopPersonalCenterView v, OrderListResponse r) {
        v.response = r;
    }

    public static int getPageIndex(WeShopPersonalCenterView v) {
        return v.pageIndex;
    }

    public static void setPageIndex(WeShopPersonalCenterView v, int i) {
        v.pageIndex = i;
    }

    public static int getPageCount(WeShopPersonalCenterView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopPersonalCenterView v, int n) {
        v.pageCount = n;
    }

    public static ArrayList<GoodsInfo> getGoodsList(WeShopPersonalCenterView v) {
        return v.goodsList;
    }

    public static void setGoodsList(WeShopPersonalCenterView v, ArrayList<GoodsInfo> g) {
        v.goodsList = g;
    }

    public static ArrayList<AddressPair> getPairs(WeShopPersonalCenterView v) {
        return v.pairs;
    }

    public static void setPairs(WeShopPersonalCenterView v, ArrayList<AddressPair> p) {
        v.pairs = p;
    }

    /** The goods in rows of two; an odd last one has no right item. */
    public static ArrayList<AddressPair> toPairs(WeShopPersonalCenterView v, ArrayList<GoodsInfo> g) {
        // Example: five goods give three rows, (0,1), (2,3) and (4,null); an empty list gives no
        // rows.
        ArrayList<AddressPair> rows = new ArrayList<AddressPair>();
        for (int i = 0; i < g.size(); i += 2) {
            AddressPair p = new AddressPair(v);
            p.leftItem = g.get(i);
            p.rightItem = i + 1 < g.size() ? g.get(i + 1) : null;
            rows.add(p);
        }
        return rows;
    }

    public static PairListAdapter getGoodsAdapter(WeShopPersonalCenterView v) {
        return v.goodsAdapter;
    }

    public static int getCurrentPage(WeShopPersonalCenterView v) {
        return v.currentPage;
    }

    public static void setCurrentPage(WeShopPersonalCenterView v, int p) {
        v.currentPage = p;
    }

    public static int getTotalPages(WeShopPersonalCenterView v) {
        return v.totalPages;
    }

    public static void setTotalPages(WeShopPersonalCenterView v, int n) {
        v.totalPages = n;
    }

    public static int getPendingPage(WeShopPersonalCenterView v) {
        return v.pendingPage;
    }

    public static void setPendingPage(WeShopPersonalCenterView v, int p) {
        v.pendingPage = p;
    }

    public static int getPendingTotalPages(WeShopPersonalCenterView v) {
        return v.pendingTotalPages;
    }

    public static void setPendingTotalPages(WeShopPersonalCenterView v, int n) {
        v.pendingTotalPages = n;
    }

    public static ArrayList<DynamicItem> getItemList(WeShopPersonalCenterView v) {
        return v.itemList;
    }

    public static void setItemList(WeShopPersonalCenterView v, ArrayList<DynamicItem> l) {
        v.itemList = l;
    }

    public static ItemListAdapter3 getItemAdapter(WeShopPersonalCenterView v) {
        return v.itemAdapter;
    }

    public static void setItemAdapter(WeShopPersonalCenterView v, ItemListAdapter3 a) {
        v.itemAdapter = a;
    }

    public static HomePageConfig getConfig(WeShopPersonalCenterView v) {
        return v.config;
    }

    public static PageState getPageState(WeShopPersonalCenterView v) {
        return v.pageState;
    }

    public static TextView getPageLabel(WeShopPersonalCenterView v) {
        // Both labels live in the list footer, not in the page layout.
        return (TextView) v.footer.findViewById(R.id.pc_page_label);
    }

    public static TextView getStatusText(WeShopPersonalCenterView v) {
        return (TextView) v.footer.findViewById(R.id.pc_status_text);
    }
}
