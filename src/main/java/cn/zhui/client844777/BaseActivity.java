/*
 * Hosts page views under a title bar, an optional tab strip and a content area. onCreate reads the
 * ActionItem extra, or builds one from the ZID, ActionID, SourceID and ActionParam extras. It
 * turns an InnerItem's action list into tabs, picks the current tab and sizes one slot per tab in
 * each callback array. A plain BaseActivity then builds its page from intent data extras or
 * through ActionLauncher.openInto. Page views register callbacks through setters that always write
 * the slot of the tab current at that moment, and resume, activity results, key presses, finish
 * and state saving are passed to the current tab's slot.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.view.ActionView;
import cn.zhui.client844777.view.CListFullView;
import cn.zhui.client844777.view.CListGalleryView;
import cn.zhui.client844777.view.CListGridImgTxtView;
import cn.zhui.client844777.view.CListGridView;
import cn.zhui.client844777.view.CListMapView;
import cn.zhui.client844777.view.CListView;
import cn.zhui.client844777.view.CShakeView;
import cn.zhui.client844777.view.CommodityDetailPageView;
import cn.zhui.client844777.view.ContentShowView;
import cn.zhui.client844777.view.InnerWebView;
import cn.zhui.client844777.view.ModulePageView;
import cn.zhui.client844777.view.PersonDetailPageView;
import cn.zhui.client844777.view.WeShopCartView;
import cn.zhui.client844777.view.WeShopCommentListView;
import cn.zhui.client844777.view.WeShopDetailPageView;
import cn.zhui.client844777.view.WeShopEvaluationView;
import cn.zhui.client844777.view.WeShopFinishView;
import cn.zhui.client844777.view.WeShopFriendDynamicView;
import cn.zhui.client844777.view.WeShopLoginView;
import cn.zhui.client844777.view.WeShopLogisticView;
import cn.zhui.client844777.view.WeShopMessageHistroyListView;
import cn.zhui.client844777.view.WeShopMessageLastListView;
import cn.zhui.client844777.view.WeShopMyOrderView;
import cn.zhui.client844777.view.WeShopOrderCartView;
import cn.zhui.client844777.view.WeShopOrderDetailPage;
import cn.zhui.client844777.view.WeShopOrderSubmitView;
import cn.zhui.client844777.view.WeShopPersonalCenterView;
import cn.zhui.client844777.view.WeShopPhotoPickerView;
import cn.zhui.client844777.view.WeShopPicturesView;
import cn.zhui.client844777.view.WeShopReceiverAddressAddView;
import cn.zhui.client844777.view.WeShopReceiverAddressDetailView;
import cn.zhui.client844777.view.WeShopReceiverAddressMgtView;
import cn.zhui.client844777.view.WeShopSelectCityView;
import cn.zhui.client844777.view.WeShopShopHomeView;
import cn.zhui.client844777.view.WeShopUserInfoView;
import cn.zhui.client844777.view.WeiboDetailPageView;
import unnamed.ActionClickListener;
import unnamed.ActionData;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.BaseActivityProgressTask;
import unnamed.Cancelable;
import unnamed.CartResult;
import unnamed.ContentShowMenuHelper;
import unnamed.DismissDialogListener;
import unnamed.DisplayUtil;
import unnamed.ExitDialogHolder;
import unnamed.FinishCallback;
import unnamed.FinishClickListener;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.HtmlPage;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ItemDetailResult;
import unnamed.ListInfo;
import unnamed.MessageListResult;
import unnamed.MessageResult;
import unnamed.ModulePage;
import unnamed.MyOrderData;
import unnamed.NoOpDialogListener;
import unnamed.OrderConfirmResult;
import unnamed.OrderListResponse;
import unnamed.PageClickListener;
import unnamed.PageResponse;
import unnamed.RefreshCallback;
import unnamed.ResultCodeCallback;
import unnamed.StateProvider;
import unnamed.TabClickListener;
import unnamed.TouchEventListener;
import unnamed.UpdateCallback;
import unnamed.UserInfoResult;
import unnamed.ViewTouchListener;

/**
 * The host of every page view: a title bar with Back, a strip of tabs for sibling actions and the
 * content area. Page views register their callbacks for the tab they belong to.
 */
public class BaseActivity extends Activity {
    public ImageLoader imageLoader;
    public Bitmap defaultImage;
    public Bitmap defaultIcon;
    public Bitmap defaultAvatar;
    public Bitmap defaultHeaderImage;
    /**
     * Taken in pixels from the display metrics in onCreate.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * The hint over the tab strip, shown only the first time any tab strip is built and hidden by
     * a timer, a click or a user touch.
     */
    public View tipView;
    public LayoutRelative contentLayout;
    /**
     * The action this activity was opened for; its openMode decides how Back behaves.
     */
    public ActionItem viewConfig;
    /**
     * What the title action button runs; refreshActionButton sets it, and a null value hides the
     * button.
     */
    public ActionHandler actionHandler;
    /**
     * Created in onCreate, so it posts to the thread that created the activity; used to hide the
     * tip after a delay.
     */
    public Handler handler;
    /** The state saved before the activity was recreated, or null. */
    public Bundle savedState;

    private TextView titleText;
    private Button actionButton;
    private HorizontalScrollView tabScroll;
    private LinearLayout tabContainer;
    private View busyBar;
    private PopupWindow morePopup;
    /**
     * While true, switchTab ignores every request; setBusy also shows or hides busyBar.
     */
    private boolean busy;
    /**
     * One entry per tab, in strip order; it holds only viewConfig when no InnerItem list is
     * passed.
     */
    private ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    /**
     * The view of each tab, null until that tab's first child is added to contentLayout.
     */
    private View[] pages;
    /**
     * This and the next six arrays run parallel to actions: index i holds tab i's callback, and
     * all are sized together in onCreate.
     */
    private RefreshCallback[] refreshCallbacks;
    private UpdateCallback[] updateCallbacks;
    private UpdateCallback[] reloadCallbacks;
    private ActivityResultListener[] resultListeners;
    private StateProvider[] stateProviders;
    private FinishCallback[] finishCallbacks;
    private ResultCodeCallback[] resultCodeCallbacks;
    /**
     * Everything here is cancelled in onDestroy; entries are never removed before that.
     */
    private final ArrayList<Cancelable> cancelables = new ArrayList<Cancelable>();
    /**
     * The single action from the last updateTitle call, or null when it got none or several.
     */
    private ActionItem titleAction;
    private ContentShowMenuHelper menuHelper;
    /**
     * Index into actions and every slot array; it stays 0 when no action matches viewConfig.
     */
    private int currentTab;

    public interface ActionHandler {
        void handle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that pages built later can read what was saved before recreation.
        this.savedState = savedInstanceState;
        setContentView(R.layout.base_activity);
        this.handler = new Handler();
        this.imageLoader = new ImageLoader(this);
        // The fallback bitmaps are decoded once per activity and shared by all its pages.
        this.defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
        this.defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.default_icon);
        this.defaultAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar);
        this.defaultHeaderImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_header);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.actionButton = (Button) findViewById(R.id.btn_action);
        this.tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
        this.tabContainer = (LinearLayout) findViewById(R.id.tab_container);
        this.busyBar = findViewById(R.id.busy_bar);
        this.tipView = findViewById(R.id.tip_view);
        this.contentLayout = (LayoutRelative) findViewById(R.id.content_layout);
        // Back calls finish(), so the current tab's finish callback runs first.
        findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));
        this.actionButton.setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePopup(v);
            }
        });
        findViewById(R.id.title_bar).setOnTouchListener(new ViewTouchListener(this));
        this.tabScroll.setOnTouchListener(new ViewTouchListener(this));
        this.tipView.setOnClickListener(new HideViewClickListener(this));
        this.contentLayout.setTouchEventListener(new TouchEventListener(this));
        this.contentLayout.gestureEnabled = true;
        this.contentLayout.slideEnabled = true;
        // When the content layout fires its scroll callback the activity closes through the same
        // finish() path.
        this.contentLayout.setScrollCallback(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        // Any child added to contentLayout while the current tab has no page is recorded as that
        // tab's page; later children leave it unchanged. This relies on pages being allocated
        // before any page is added, which the order below keeps.
        this.contentLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (BaseActivity.this.pages[BaseActivity.this.currentTab] == null) {
                    BaseActivity.this.pages[BaseActivity.this.currentTab] = child;
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        Intent intent = getIntent();
        // An ActionItem extra takes priority; otherwise one is built from the separate extras.
        this.viewConfig = (ActionItem) intent.getSerializableExtra("ActionItem");
        if (this.viewConfig == null) {
            this.viewConfig = new ActionItem();
            this.viewConfig.zid = intent.getIntExtra("ZID", 0);
            this.viewConfig.actionId = intent.getIntExtra("ActionID", 0);
            // A missing SourceID or ActionParam becomes an empty string, so viewConfig's fields
            // are never null in the comparisons below.
            this.viewConfig.sourceId = String.valueOf(intent.getStringExtra("SourceID") == null ? "" : intent.getStringExtra("SourceID"));
            this.viewConfig.actionParam = intent.getStringExtra("ActionParam") == null ? "" : intent.getStringExtra("ActionParam");
        }
        InnerItem inner = (InnerItem) intent.getSerializableExtra("InnerItem");
        // The InnerItem's actions become the tabs only when the list is non-empty; otherwise
        // viewConfig is the only tab.
        if (inner != null && inner.getActions() != null && !inner.getActions().isEmpty()) {
            this.actions = inner.getActions();
        } else {
            this.actions.add(this.viewConfig);
        }
        // The current tab is the first action equal to viewConfig in actionId, sourceId and
        // actionParam. For example, with actions [id 5, id 7] and a viewConfig of id 7 with the
        // same source and parameter, currentTab becomes 1.
        for (int i = 0; i < this.actions.size(); i++) {
            ActionItem a = this.actions.get(i);
            if (a.actionId == this.viewConfig.actionId && a.sourceId.equals(this.viewConfig.sourceId)
                    && a.actionParam.equals(this.viewConfig.actionParam)) {
                this.currentTab = i;
                break;
            }
        }
        // Every slot array gets one entry per tab, so indexing any of them with currentTab stays
        // in range.
        int n = this.actions.size();
        this.pages = new View[n];
        this.refreshCallbacks = new RefreshCallback[n];
        this.updateCallbacks = new UpdateCallback[n];
        this.reloadCallbacks = new UpdateCallback[n];
        this.resultListeners = new ActivityResultListener[n];
        this.stateProviders = new StateProvider[n];
        this.finishCallbacks = new FinishCallback[n];
        this.resultCodeCallbacks = new ResultCodeCallback[n];
        // buildTabs highlights currentTab, and updateTitle reads updateCallbacks[currentTab], so
        // both must come after currentTab is chosen and the arrays exist.
        buildTabs();
        updateTitle(this.viewConfig.title, null);

        // Without a network the user only gets a warning; creation goes on.
        if (!DisplayUtil.isNetworkAvailable(this)) {
            new AlertDialog.Builder(this).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err).setMessage(R.string.networkError)
                    .setPositiveButton(R.string.dialog_ok, new DismissDialogListener(this))
                    .setNegativeButton(R.string.dialog_cancel, new NoOpDialogListener(this)).show();
        }
        // Subclasses such as AlbumActivity add their own page, so only a plain BaseActivity builds
        // one here.
        if (getClass() == BaseActivity.class) {
            // Data passed as extras is used first; when there is none, the route itself is opened
            // into the content area.
            View page = createPageFromExtras(intent);
            if (page == null) {
                ActionLauncher.openInto(this, this.viewConfig, this.contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else {
                addPage(page);
            }
        }
    }

    /** The page that the data extras of the intent ask for, or null when it carries none. */
    private View createPageFromExtras(Intent intent) {
        // The first matching extra wins, so order matters. HtmlPageInfo is checked against
        // viewType 2, 301 and 3 before a final catch-all: for example, viewType 301 gives
        // PersonDetailPageView and viewType 5 gives ContentShowView.
        ListInfo list = (ListInfo) intent.getSerializableExtra("ListInfo");
        if (list != null) {
            return createListPage(this.viewConfig, list);
        }
        // With actionId 200006 the cart extra is skipped and the later checks decide.
        if (intent.hasExtra("ShopCartListInfo") && this.viewConfig.actionId != 200006) {
            WeShopCartView cart = new WeShopCartView(this);
            cart.a(this, (CartResult) intent.getSerializableExtra("ShopCartListInfo"));
            return cart;
        }
        if (intent.hasExtra("WsOrderInfo")) {
            WeShopOrderSubmitView order = new WeShopOrderSubmitView(this);
            order.a(this, (OrderConfirmResult) intent.getSerializableExtra("WsOrderInfo"));
            return order;
        }
        if (intent.hasExtra("MyOrderList")) {
            WeShopMyOrderView orders = new WeShopMyOrderView(this);
            orders.setup(this, (MyOrderData) intent.getSerializableExtra("MyOrderList"));
            return orders;
        }
        if (intent.hasExtra("WeShopItemInfo")) {
            WeShopDetailPageView d = new WeShopDetailPageView(this);
            d.setData(this, this.viewConfig, (ItemDetailResult) intent.getSerializableExtra("WeShopItemInfo"));
            return d;
        }
        if (intent.hasExtra("HtmlPageInfo") && this.viewConfig.viewType == 2) {
            CommodityDetailPageView c = new CommodityDetailPageView(this);
            c.init(this, this.viewConfig, (HtmlPage) intent.getSerializableExtra("HtmlPageInfo"));
            return c;
        }
        if (intent.hasExtra("LastMsgItemInfo")) {
            WeShopMessageLastListView v = new WeShopMessageLastListView(this);
            v.setMessages(this, (MessageListResult) intent.getSerializableExtra("LastMsgItemInfo"));
            return v;
        }
        if (intent.hasExtra("Message")) {
            WeShopMessageHistroyListView v = new WeShopMessageHistroyListView(this);
            v.setup(this, (MessageResult) intent.getSerializableExtra("Message"), this.viewConfig);
            return v;
        }
        if (intent.hasExtra("FriendDynamicList")) {
            WeShopFriendDynamicView v = new WeShopFriendDynamicView(this);
            v.setData(this, (PageResponse) intent.getSerializableExtra("FriendDynamicList"));
            return v;
        }
        if (intent.hasExtra("UserInfo")) {
            WeShopUserInfoView v = new WeShopUserInfoView(this);
            v.setUserInfo(this, (UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
            return v;
        }
        if (intent.hasExtra("HomePage")) {
            WeShopPersonalCenterView v = new WeShopPersonalCenterView(this);
            v.bindData(this, this.viewConfig, (OrderListResponse) intent.getSerializableExtra("HomePage"));
            return v;
        }
        if (intent.hasExtra("HtmlPageInfo") && this.viewConfig.viewType == 301) {
            PersonDetailPageView v = new PersonDetailPageView(this);
            v.init(this, this.viewConfig, (HtmlPage) intent.getSerializableExtra("HtmlPageInfo"));
            return v;
        }
        if (intent.hasExtra("HtmlPageInfo") && this.viewConfig.viewType == 3) {
            WeiboDetailPageView v = new WeiboDetailPageView(this);
            v.init(this, this.viewConfig, (HtmlPage) intent.getSerializableExtra("HtmlPageInfo"));
            return v;
        }
        // The same ActionView is built by createPage for route 3, but there without data.
        if (intent.hasExtra("ApiFormShowList")) {
            ActionView v = new ActionView(this);
            v.init(this, this.viewConfig, (ActionData) intent.getSerializableExtra("ApiFormShowList"));
            return v;
        }
        if (intent.hasExtra("ModulePage")) {
            ModulePageView v = new ModulePageView(this);
            v.setup(this, this.viewConfig, (ModulePage) intent.getSerializableExtra("ModulePage"));
            return v;
        }
        if (intent.hasExtra("HtmlPageInfo")) {
            ContentShowView v = new ContentShowView(this);
            v.init(this, this.viewConfig, (HtmlPage) intent.getSerializableExtra("HtmlPageInfo"));
            return v;
        }
        // Null makes onCreate open the route through ActionLauncher.openInto instead.
        return null;
    }

    /** The view of a fetched list, as ListLoadTask builds it inline (favourites: a plain list). */
    private View createListPage(ActionItem item, ListInfo list) {
        // actionId 261 forces type 0, which falls through to the plain CListView at the end.
        int type = item.actionId == 261 ? 0 : item.viewType;
        // Type 10 gives a map only when the map_switch string resource is "1"; otherwise no branch
        // matches and the plain list is used.
        if (type == 10 && getString(R.string.map_switch).equals("1")) {
            CListMapView v = new CListMapView(this);
            v.bind(this, list);
            return v;
        } else if (type == 11 || type == 12 || type == 18 || type == 19) {
            // The shake view is bound to the action alone; the fetched list is not passed to it.
            CShakeView v = new CShakeView(this);
            v.bind(this, item);
            return v;
        } else if (type == 1) {
            CListGridView v = new CListGridView(this);
            v.bind(this, item, list);
            return v;
        } else if (type == 2) {
            CListGalleryView v = new CListGalleryView(this);
            v.bind(this, item, list);
            return v;
        } else if (type == 3) {
            CListGridImgTxtView v = new CListGridImgTxtView(this);
            v.bind(this, item, list);
            return v;
        } else if (type == 4) {
            CListFullView v = new CListFullView(this);
            v.bind(this, item, list);
            return v;
        }
        // Any type not named above, including 0 and a disabled map, ends here.
        CListView v = new CListView(this);
        v.bind(this, item, list);
        return v;
    }

    /** True when the route's page is built here without data loaded first. */
    public static boolean isPageRoute(int actionId) {
        // Returns true for exactly the ids that createPage handles; when a route is added, both
        // switches must change together, or createPage returns null for a route said to need no
        // data.
        switch (actionId) {
            case 206:
            case 207:
            case 210:
            case 211:
            case 213:
            case 200003:
            case 200004:
            case 200005:
            case 200006:
            case 209:
            case 208:
            case 215:
            case 220:
            case 222:
            case 200002:
            case 200007:
            case 3:
            case 401:
                return true;
            default:
                return false;
        }
    }

    /** The page of a route that needs no loaded data (see isPageRoute). */
    public View createPage(ActionItem a) {
        // Route 211 and route 213 share the address form, and route 220 and route 222 share the
        // comment list; every other id gives null.
        switch (a.actionId) {
            case 206:
                WeShopOrderDetailPage detail = new WeShopOrderDetailPage(this);
                detail.init(this, a);
                return detail;
            case 207:
                WeShopLogisticView logistic = new WeShopLogisticView(this);
                logistic.init(this, a);
                return logistic;
            case 210:
                WeShopReceiverAddressMgtView addresses = new WeShopReceiverAddressMgtView(this);
                addresses.init(this, a);
                return addresses;
            case 211:
            case 213:
                WeShopReceiverAddressAddView form = new WeShopReceiverAddressAddView(this);
                form.init(this, a);
                return form;
            case 200003:
                WeShopFinishView finished = new WeShopFinishView(this);
                finished.init(this, a);
                return finished;
            case 200004:
                WeShopReceiverAddressDetailView address = new WeShopReceiverAddressDetailView(this);
                address.init(this, a);
                return address;
            case 200005:
                WeShopSelectCityView cities = new WeShopSelectCityView(this);
                cities.init(this, a);
                return cities;
            case 200006:
                WeShopOrderCartView checkout = new WeShopOrderCartView(this);
                checkout.init(this, a);
                return checkout;
            case 209:
                WeShopLoginView login = new WeShopLoginView(this);
                login.init(this, a);
                return login;
            case 208:
                WeShopShopHomeView shop = new WeShopShopHomeView(this);
                shop.init(this, a);
                return shop;
            case 215:
                WeShopEvaluationView eval = new WeShopEvaluationView(this);
                eval.init(this, a);
                return eval;
            case 220:
            case 222:
                WeShopCommentListView comments = new WeShopCommentListView(this);
                comments.init(this, a);
                return comments;
            case 200002:
                WeShopPicturesView pictures = new WeShopPicturesView(this);
                pictures.init(this, a);
                return pictures;
            case 200007:
                WeShopPhotoPickerView picker = new WeShopPhotoPickerView(this);
                picker.init(this, a);
                return picker;
            case 3:
                ActionView actionForm = new ActionView(this);
                actionForm.init(this, a, null);
                return actionForm;
            case 401:
                InnerWebView web = new InnerWebView(this);
                // The web view also gets the action's parameter as its third argument.
                web.init(this, a, a.actionParam);
                return web;
            default:
                return null;
        }
    }

    /** Adds a page view to the content area, filling it. */
    public void addPage(View page) {
        // Adding the view fires the hierarchy listener, which records it as the current tab's page
        // if that slot is empty.
        page.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.contentLayout.addView(page);
    }

    /**
     * Rebuilds the strip from actions: one TextView per action, at the same index as its action.
     */
    private void buildTabs() {
        this.tabContainer.removeAllViews();
        // With fewer than two actions the strip and the more button are hidden, and the tip is
        // never shown.
        if (this.actions.size() < 2) {
            this.tabScroll.setVisibility(View.GONE);
            findViewById(R.id.btn_more).setVisibility(View.GONE);
            return;
        }
        this.tabScroll.setVisibility(View.VISIBLE);
        for (int i = 0; i < this.actions.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(this.actions.get(i).title);
            // 10 dp horizontal padding and half of that vertically; for example, at density 2 this
            // is 20 px beside the text and 10 px above and below.
            int pad = DisplayUtil.dipToPx(this, 10);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setOnClickListener(new TabClickListener(this, i));
            this.tabContainer.addView(tab);
        }
        highlightTab();
        // The flag is stored before the tip is shown, so the tip appears once per install, not
        // once per activity; HideViewRunnable hides it after 3000 ms.
        if (!getSharedPreferences("cn.zhui.client844777_preferences", MODE_PRIVATE).getBoolean("tipShown", false)) {
            getSharedPreferences("cn.zhui.client844777_preferences", MODE_PRIVATE).edit().putBoolean("tipShown", true).commit();
            this.tipView.setVisibility(View.VISIBLE);
            this.handler.postDelayed(new HideViewRunnable(this), 3000);
        }
    }

    /**
     * Relies on strip child i belonging to action i; only the current tab gets the pressed colour.
     */
    private void highlightTab() {
        for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
            this.tabContainer.getChildAt(i).setBackgroundResource(i == this.currentTab ? R.color.list_pressed : android.R.color.transparent);
        }
    }

    /**
     * Builds a new vertical list of all actions on every press and replaces the previous popup
     * reference; row padding is 20 raw pixels, not dp.
     */
    private void showMorePopup(View anchor) {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.color.white);
        for (int i = 0; i < this.actions.size(); i++) {
            TextView row = new TextView(this);
            row.setText(this.actions.get(i).title);
            row.setPadding(20, 20, 20, 20);
            row.setOnClickListener(new PageClickListener(this, i));
            list.addView(row);
        }
        // The last argument makes the popup focusable; dismissPopups closes it on tab switch and
        // on user touch.
        this.morePopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.morePopup.showAsDropDown(anchor);
    }

    /** Shows tab index, loading its page the first time. */
    public void switchTab(int index, boolean byUser) {
        // Ignored while busy, when the tab is already shown, or when the index is out of range.
        if (this.busy || index == this.currentTab || index < 0 || index >= this.actions.size()) {
            return;
        }
        dismissPopups();
        int oldTab = this.currentTab;
        // Every known page is hidden, so only the chosen one is visible afterwards.
        for (View page : this.pages) {
            if (page != null) {
                page.setVisibility(View.GONE);
            }
        }
        // currentTab changes before the page is opened, so the hierarchy listener files a newly
        // opened page under the new tab.
        this.currentTab = index;
        highlightTab();
        // A page built earlier is shown again and told to refresh; an empty slot is opened now, so
        // each tab loads only on its first visit.
        if (this.pages[index] != null) {
            this.pages[index].setVisibility(View.VISIBLE);
            if (this.refreshCallbacks[index] != null) {
                this.refreshCallbacks[index].onRefresh();
            }
        } else {
            ActionItem a = this.actions.get(index);
            ActionLauncher.openInto(this, a, this.contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // Resetting the title also clears titleAction and rebuilds the action button from the new
        // tab's update callback.
        updateTitle(this.actions.get(index).title, null);
        View tab = this.tabContainer.getChildAt(index);
        View old = this.tabContainer.getChildAt(oldTab);
        if (tab != null && old != null) {
            // dx is the pixel gap between the new and old tabs' left edges. For example, lefts of
            // 300 and 100 give dx 200, and the task gets 200 and +20; moving left gives a negative
            // dx and -20.
            int dx = tab.getLeft() - old.getLeft();
            if (dx != 0) {
                new BaseActivityProgressTask(this).execute(Math.abs(dx), dx < 0 ? -20 : 20);
            }
        }
    }

    /**
     * Static so helper tasks can flip the flag; while it is set, tab switches are refused.
     */
    public static void setBusy(BaseActivity a, boolean busy) {
        a.busy = busy;
        a.busyBar.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    /**
     * Scrolls the tab strip horizontally by dx pixels; used by the scrolling task started in
     * switchTab.
     */
    public static void setProgressValue(BaseActivity a, int dx) {
        a.tabScroll.scrollBy(dx, 0);
    }

    /**
     * Any touch hides the first-run tip and the more popup.
     */
    public void onUserTouch() {
        this.tipView.setVisibility(View.GONE);
        dismissPopups();
    }

    public void dismissPopups() {
        if (this.morePopup != null && this.morePopup.isShowing()) {
            this.morePopup.dismiss();
        }
    }

    /** Sets the title; with exactly one action the title button shows and opens it. */
    public void updateTitle(String title, ArrayList actions) {
        this.titleText.setText(title);
        setTitle(title);
        // A title button action exists only when the list holds exactly one element, which is used
        // as an ActionItem; for example, a list of two entries gives none, and the button falls
        // back to refresh.
        this.titleAction = actions != null && actions.size() == 1 ? (ActionItem) actions.get(0) : null;
        refreshActionButton();
    }

    public void updateTitle(HtmlPage p) {
        updateTitle(p.title, p.actions);
    }

    public void updateTitle(ListInfo l) {
        updateTitle(l.title, null);
    }

    private void refreshActionButton() {
        // Copying into final locals binds each handler to the values current now; later changes
        // take effect only after another refreshActionButton call.
        final ActionItem action = this.titleAction;
        final UpdateCallback update = this.updateCallbacks[this.currentTab];
        // Priority: the title action first, then the tab's update callback shown as Refresh, else
        // the button is hidden.
        if (action != null) {
            this.actionButton.setText(action.title);
            this.actionHandler = new ActionHandler() {
                @Override
                public void handle() {
                    runAction(action, null);
                }
            };
        } else if (update != null) {
            this.actionButton.setText(R.string.refresh);
            this.actionHandler = new ActionHandler() {
                @Override
                public void handle() {
                    update.onUpdate();
                }
            };
        } else {
            this.actionHandler = null;
        }
        this.actionButton.setVisibility(this.actionHandler == null ? View.GONE : View.VISIBLE);
    }

    public void runAction(ActionItem a, InnerItem i) {
        ActionLauncher.launch(this, a, i);
    }

    public void setRefreshCallback(RefreshCallback c) {
        this.refreshCallbacks[this.currentTab] = c;
    }

    public void setUpdateCallback(UpdateCallback c) {
        this.updateCallbacks[this.currentTab] = c;
        // The button is rebuilt at once, so a page that registers an update callback shows Refresh
        // straight away.
        refreshActionButton();
    }

    /** The page's reload when a child screen returns result 6; without one the update callback runs. */
    public void setReloadCallback(UpdateCallback c) {
        // Only the current tab's slot is written.
        this.reloadCallbacks[this.currentTab] = c;
    }

    /** Runs the page's reload slot, if it has one: after a server command changed what the page shows. */
    public void reloadPage() {
        if (this.reloadCallbacks[this.currentTab] != null) {
            this.reloadCallbacks[this.currentTab].onUpdate();
        }
    }

    public void setActivityResultListener(ActivityResultListener l) {
        this.resultListeners[this.currentTab] = l;
    }

    public void setStateProvider(StateProvider p) {
        this.stateProviders[this.currentTab] = p;
    }

    /** Told right before the activity finishes. */
    public void setFinishCallback(FinishCallback c) {
        this.finishCallbacks[this.currentTab] = c;
    }

    /** Told each key code the activity receives, before the default handling. */
    public void setResultCodeCallback(ResultCodeCallback c) {
        this.resultCodeCallbacks[this.currentTab] = c;
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The callback only observes the key; it cannot stop the default handling that always
        // follows.
        if (this.resultCodeCallbacks != null && this.resultCodeCallbacks[this.currentTab] != null) {
            this.resultCodeCallbacks[this.currentTab].onResultCode(keyCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    /** On a page opened with openMode 1, 6, 7 or 8, Back first asks; OK then leaves as that mode says. */
    @Override
    public void onBackPressed() {
        // The dialog is told whether the current tab already has a page.
        int mode = this.viewConfig.openMode;
        if (mode == 1 || mode == 6 || mode == 7 || mode == 8) {
            new ExitDialogHolder(this, mode, this.pages[this.currentTab] != null).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The null check covers a finish() call made before onCreate allocates the arrays; only
        // the current tab's finish callback runs, not the other tabs'.
        if (this.finishCallbacks != null && this.finishCallbacks[this.currentTab] != null) {
            this.finishCallbacks[this.currentTab].onFinish();
        }
        super.finish();
    }

    public void setMenuHelper(ContentShowMenuHelper helper) {
        this.menuHelper = helper;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The helper edits the menu each time it is prepared, not only on first creation.
        if (this.menuHelper != null) {
            this.menuHelper.applyMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The list only grows; each entry is cancelled once, in onDestroy.
     */
    public void addCancelable(Cancelable c) {
        this.cancelables.add(c);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page's listener always sees the result before the result code is acted on.
        if (this.resultListeners[this.currentTab] != null) {
            this.resultListeners[this.currentTab].onActivityResult(requestCode, resultCode, data);
        }
        // Result 1 closes this activity. Result 2 closes it and passes 2 to its own caller, so a
        // chain of these activities, each started for a result, closes one after another.
        if (resultCode == 1) {
            finish();
        } else if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 6 && this.reloadCallbacks[this.currentTab] != null) {
            this.reloadCallbacks[this.currentTab].onUpdate();
        } else if (resultCode == 6 && this.updateCallbacks[this.currentTab] != null) {
            this.updateCallbacks[this.currentTab].onUpdate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this as the activity in front for code that reads MyApplication.currentActivity.
        MyApplication.currentActivity = this;
        // The refresh callback also runs on the first resume after onCreate, not only on returns
        // from other screens.
        if (this.refreshCallbacks != null && this.refreshCallbacks[this.currentTab] != null) {
            this.refreshCallbacks[this.currentTab].onRefresh();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every tab's provider writes into the same bundle in tab order, so a later tab writing
        // the same key replaces an earlier value.
        for (StateProvider p : this.stateProviders) {
            if (p != null) {
                p.onSaveState(outState);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Registered work is cancelled before the activity is torn down.
        for (Cancelable c : this.cancelables) {
            c.onCancel();
        }
        super.onDestroy();
    }
}
