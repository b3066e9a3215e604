/*
 * Builds an item's detail page in one call to setData, which inflates the layout, fills in the
 * title, prices, link buttons, favourites and comments, and attaches the click listeners. Each
 * listener receives this view and reaches its widgets and changing state through the static
 * accessors below. That state includes the reply target, the comment and favourite adapters, the
 * gallery scroll flags, the expand panel's collapsed and animating flags, and the cart count and
 * login check tasks. setData must run before any accessor is used, because until then every field
 * except collapsed is still null, zero or false.
 */
package cn.zhui.client844777.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.MyGallery;
import cn.zhui.client844777.component.MyRange;
import unnamed.ActionItem;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollTask;
import unnamed.CancelTasksAction;
import unnamed.CartCountTask;
import unnamed.CommentAdapter;
import unnamed.ConditionalActionClickListener;
import unnamed.DetailRefresher;
import unnamed.ExpandClickListener;
import unnamed.FavoriteClickListener;
import unnamed.FirstActionClickListener2;
import unnamed.FirstItemClickListener;
import unnamed.ImageAdapter;
import unnamed.ItemDetailResult;
import unnamed.LoadingDialog;
import unnamed.LoginCheckTask;
import unnamed.PicturesClickListener;
import unnamed.QuantityPriceListener;
import unnamed.SearchClickListener2;
import unnamed.SecondItemClickListener;
import unnamed.ShareClickListener2;
import unnamed.TabOneClickListener;
import unnamed.TabTwoClickListener;
import unnamed.ThumbnailAdapter;
import unnamed.WeShopDetailClickListener;

/** An item's detail page (route 201): pictures, price, quantity, buy, links, comments and favourites. */
public final class WeShopDetailPageView extends LinearLayout {
    /**
     * TABS and PANES are parallel: the header at TABS[i] belongs to the pane at PANES[i], and
     * setTab pairs them by index.
     */
    private static final int[] TABS = {R.id.detail_tab0, R.id.detail_tab1, R.id.detail_tab2};
    private static final int[] PANES = {R.id.detail_pane0, R.id.detail_pane1, R.id.detail_pane2};
    private BaseActivity activity;
    private ActionItem action;
    private ItemDetailResult detail;
    private Handler uiHandler;
    private InputMethodManager imm;
    private Dialog progressDialog;
    private MyGallery gallery;
    private MyRange quantityPicker;
    private TextView totalPriceView;
    private TextView cartCountView;
    private EditText commentInput;
    private ListView commentList;
    private CommentAdapter commentAdapter;
    private View favoriteLayout;
    private GridView favoriteGrid;
    private ImageView favoriteIcon;
    private TextView favoriteCountView;
    private View moreFavoritesView;
    private ThumbnailAdapter favoriteAdapter;
    private View arrowView;
    private View expandPanel;
    /**
     * The reply target for the comment box, set and read only through the static accessors.
     */
    private String replyPrefix;
    private long replyId;
    private long replyUserId;
    private String replyContent;
    /**
     * Volatile so that a write made on one thread is seen on another; setData hands this view to
     * AutoScrollTask, which runs on its own daemon thread.
     */
    private volatile boolean scrollingBack;
    private boolean manualScroll;
    private boolean animating;
    /**
     * Starts true so that the expand panel's layout listener hides the panel's content on the very
     * first layout.
     */
    private boolean collapsed = true;
    private CartCountTask cartCountTask;
    private LoginCheckTask loginCheckTask;

    public WeShopDetailPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Inflates into this view with attachToRoot true, so a second call would add a second copy of
     * the layout; call it once, after construction.
     */
    public void setData(BaseActivity activity, ActionItem action, ItemDetailResult detail) {
        this.activity = activity;
        this.action = action;
        this.detail = detail;
        LayoutInflater.from(activity).inflate(R.layout.weshop_item_detail, this, true);
        // Bound to the main looper, so work posted from background threads runs on the UI thread.
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.progressDialog = LoadingDialog.create(activity);
        ItemDetailResult.Item item = detail.item;

        this.gallery = (MyGallery) findViewById(R.id.detail_gallery);
        this.gallery.setAdapter(new ImageAdapter(this, item.images));
        this.gallery.setOnItemClickListener(new AlbumItemClickListener(this));
        // The auto-scroll thread starts only when there are at least two images. It is a daemon so
        // that it never holds up process exit.
        if (item.images.size() > 1) {
            Thread t = new Thread(new AutoScrollTask(this));
            t.setDaemon(true);
            t.start();
        }
        ((TextView) findViewById(R.id.detail_title)).setText(item.title);
        // Shows the price with two decimals after the currency symbol: a symbol "¥" and a price of
        // 12.5 give "¥12.50". String.format uses the default locale, so some locales print a
        // decimal comma.
        String unit = item.priceInfo.currencySymbol + String.format("%.2f", item.priceInfo.price);
        ((TextView) findViewById(R.id.detail_price)).setText(unit);
        this.quantityPicker = (MyRange) findViewById(R.id.detail_quantity);
        this.quantityPicker.setOnChange(new QuantityPriceListener(this));
        this.totalPriceView = (TextView) findViewById(R.id.detail_total);
        // The total starts equal to the unit price; QuantityPriceListener receives this view and
        // can rewrite it through getTotalPriceView.
        this.totalPriceView.setText(unit);
        this.cartCountView = (TextView) findViewById(R.id.detail_cart_count);

        findViewById(R.id.detail_buy).setOnClickListener(new ConditionalActionClickListener(this));
        findViewById(R.id.detail_pictures).setOnClickListener(new PicturesClickListener(this));
        findViewById(R.id.detail_share).setOnClickListener(new ShareClickListener2(this));
        View.OnClickListener[] linkListeners = {new FirstItemClickListener(this), new SecondItemClickListener(this),
                new WeShopDetailClickListener(this)};
        int[] linkIds = {R.id.detail_link0, R.id.detail_link1, R.id.detail_link2};
        // Up to three link buttons. Button i gets the title of links[i] and the i-th listener, and
        // a button with no matching link is hidden; with two links, only detail_link2 is hidden.
        // Links after the third are never shown.
        for (int i = 0; i < 3; i++) {
            Button b = (Button) findViewById(linkIds[i]);
            if (i < detail.links.size()) {
                b.setText(detail.links.get(i).title);
                b.setOnClickListener(linkListeners[i]);
            } else {
                b.setVisibility(View.GONE);
            }
        }
        this.arrowView = findViewById(R.id.detail_arrow);
        this.expandPanel = findViewById(R.id.detail_expand_panel);
        findViewById(R.id.detail_expand_header).setOnClickListener(new ExpandClickListener(this));
        this.expandPanel.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // While collapsed and not animating, every relayout scrolls the content up by the
                // panel's full height, so it stays out of sight even when its size changes. While
                // animating, the scroll offset is left to whoever drives scrollExpandPanel.
                if (collapsed && !animating) {
                    v.scrollTo(0, v.getHeight());
                }
            }
        });

        findViewById(R.id.detail_tab0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(0);
            }
        });
        findViewById(R.id.detail_tab1).setOnClickListener(new TabOneClickListener(this));
        findViewById(R.id.detail_tab2).setOnClickListener(new TabTwoClickListener(this));
        // Starts on pane 0 so that exactly one pane is visible.
        setTab(0);

        this.favoriteIcon = (ImageView) findViewById(R.id.detail_fav_icon);
        // The filled or empty icon mirrors item.favorited as loaded.
        this.favoriteIcon.setImageResource(item.favorited ? R.drawable.ic_favorite2 : R.drawable.ic_favorite);
        this.favoriteIcon.setOnClickListener(new FavoriteClickListener(this));
        this.favoriteCountView = (TextView) findViewById(R.id.detail_fav_count);
        updateFavoriteCount(this);
        this.favoriteLayout = findViewById(R.id.detail_fav_layout);
        this.favoriteGrid = (GridView) findViewById(R.id.detail_fav_grid);
        this.moreFavoritesView = findViewById(R.id.detail_fav_more);
        // The grid is shown only when favourite users are listed. The "more" link depends on
        // favoriteCount, not on the list size: it appears above 6, so a count of 7 shows it
        // however many users are listed.
        if (item.favoriteUsers.size() > 0) {
            this.favoriteAdapter = new ThumbnailAdapter(this, item.favoriteUsers);
            this.favoriteGrid.setAdapter(this.favoriteAdapter);
        } else {
            this.favoriteLayout.setVisibility(View.GONE);
        }
        this.moreFavoritesView.setVisibility(item.favoriteCount > 6 ? View.VISIBLE : View.GONE);

        this.commentList = (ListView) findViewById(R.id.detail_comment_list);
        if (detail.comments.list.size() > 0) {
            // The adapter is stored before it is attached, so getCommentAdapter returns it. When
            // there are no comments it stays null and the list is hidden.
            setCommentAdapter(this, new CommentAdapter(this, detail.comments.list));
            this.commentList.setAdapter(this.commentAdapter);
        } else {
            this.commentList.setVisibility(View.GONE);
        }
        View more = findViewById(R.id.detail_more_comments);
        // The link is visible only when moreAction is non-null, but the listener is attached
        // either way.
        more.setVisibility(detail.comments.moreAction != null ? View.VISIBLE : View.GONE);
        more.setOnClickListener(new FirstActionClickListener2(this));
        this.commentInput = (EditText) findViewById(R.id.detail_comment_input);
        this.commentInput.setBackgroundResource(R.drawable.user_input_bg);
        findViewById(R.id.detail_comment_send).setOnClickListener(new SearchClickListener2(this));

        // Hands the activity a refresher that holds this view and the current detail, and a cancel
        // action that holds this view.
        activity.setRefreshCallback(new DetailRefresher(this, detail));
        activity.addCancelable(new CancelTasksAction(this));
    }

    /** Shows pane n (0 comments, 1 favourites, 2 pictures) and marks its header. */
    public void setTab(int n) {
        // An n outside 0..2 hides every pane and clears every header.
        for (int i = 0; i < 3; i++) {
            findViewById(PANES[i]).setVisibility(i == n ? View.VISIBLE : View.GONE);
            findViewById(TABS[i]).setBackgroundResource(i == n ? R.color.list_pressed : android.R.color.transparent);
        }
    }

    /**
     * These static accessors, which take the view as their argument, let the listener and task
     * classes read and replace this view's private fields. Each one returns the field as it is, so
     * it is null before setData.
     */
    public static BaseActivity getActivity(WeShopDetailPageView v) {
        return v.activity;
    }

    public static Handler getUiHandler(WeShopDetailPageView v) {
        return v.uiHandler;
    }

    public static Dialog getProgressDialog(WeShopDetailPageView v) {
        return v.progressDialog;
    }

    public static InputMethodManager getInputMethodManager(WeShopDetailPageView v) {
        return v.imm;
    }

    public static ItemDetailResult getDetail(WeShopDetailPageView v) {
        return v.detail;
    }

    public static EditText getCommentInput(WeShopDetailPageView v) {
        return v.commentInput;
    }

    public static String getReplyPrefix(WeShopDetailPageView v) {
        return v.replyPrefix;
    }

    public static void setReplyPrefix(WeShopDetailPageView v, String s) {
        v.replyPrefix = s;
    }

    public static long getReplyId(WeShopDetailPageView v) {
        return v.replyId;
    }

    public static void setReplyId(WeShopDetailPageView v, long id) {
        v.replyId = id;
    }

    public static long getReplyUserId(WeShopDetailPageView v) {
        return v.replyUserId;
    }

    public static void setReplyUserId(WeShopDetailPageView v, long id) {
        v.replyUserId = id;
    }

    public static void setReplyContent(WeShopDetailPageView v, String s) {
        v.replyContent = s;
    }

    /**
     * Comments target the item's itemId.
     */
    public static long getCommentTarget(WeShopDetailPageView v) {
        return v.detail.item.itemId;
    }

    public static ListView getCommentList(WeShopDetailPageView v) {
        return v.commentList;
    }

    public static CommentAdapter getCommentAdapter(WeShopDetailPageView v) {
        return v.commentAdapter;
    }

    public static void setCommentAdapter(WeShopDetailPageView v, CommentAdapter a) {
        v.commentAdapter = a;
    }

    public static View getFavoriteLayout(WeShopDetailPageView v) {
        return v.favoriteLayout;
    }

    public static GridView getFavoriteGrid(WeShopDetailPageView v) {
        return v.favoriteGrid;
    }

    public static ImageView getFavoriteIcon(WeShopDetailPageView v) {
        return v.favoriteIcon;
    }

    public static View getMoreFavoritesView(WeShopDetailPageView v) {
        return v.moreFavoritesView;
    }

    public static ThumbnailAdapter getFavoriteAdapter(WeShopDetailPageView v) {
        return v.favoriteAdapter;
    }

    public static void setFavoriteAdapter(WeShopDetailPageView v, ThumbnailAdapter a) {
        v.favoriteAdapter = a;
    }

    public static void updateFavoriteCount(WeShopDetailPageView v) {
        // The label follows only detail.item.favoriteCount, so it shows a new count only if this
        // is called after that field changes.
        v.favoriteCountView.setText(String.valueOf(v.detail.item.favoriteCount));
    }

    public static MyGallery getGallery(WeShopDetailPageView v) {
        return v.gallery;
    }

    /**
     * Reads the volatile flag, so a value set on another thread is seen here.
     */
    public static boolean isScrollingBack(WeShopDetailPageView v) {
        return v.scrollingBack;
    }

    public static void setScrollingBack(WeShopDetailPageView v, boolean b) {
        v.scrollingBack = b;
    }

    public static void setManualScroll(WeShopDetailPageView v, boolean b) {
        v.manualScroll = b;
    }

    public static MyRange getQuantityPicker(WeShopDetailPageView v) {
        return v.quantityPicker;
    }

    public static double getUnitPrice(WeShopDetailPageView v) {
        return v.detail.item.priceInfo.price;
    }

    public static TextView getTotalPriceView(WeShopDetailPageView v) {
        return v.totalPriceView;
    }

    public static boolean isAnimating(WeShopDetailPageView v) {
        return v.animating;
    }

    public static void setAnimating(WeShopDetailPageView v, boolean b) {
        v.animating = b;
    }

    public static boolean isCollapsed(WeShopDetailPageView v) {
        return v.collapsed;
    }

    public static void setCollapsed(WeShopDetailPageView v, boolean b) {
        v.collapsed = b;
    }

    public static View getArrowView(WeShopDetailPageView v) {
        return v.arrowView;
    }

    public static View getExpandPanel(WeShopDetailPageView v) {
        return v.expandPanel;
    }

    /** Moves the panel's content down by dy px (up when negative); 0 is open, its height closed. */
    public static void scrollExpandPanel(WeShopDetailPageView v, int dy) {
        // Negated because a positive scroll offset moves the content up. For example, with the
        // panel closed at an offset of 300, a dy of 100 leaves an offset of 200, partly open.
        v.expandPanel.scrollBy(0, -dy);
    }

    public static TextView getCartCountView(WeShopDetailPageView v) {
        return v.cartCountView;
    }

    public static CartCountTask getCartCountTask(WeShopDetailPageView v) {
        return v.cartCountTask;
    }

    public static void setCartCountTask(WeShopDetailPageView v, CartCountTask t) {
        v.cartCountTask = t;
    }

    public static LoginCheckTask getLoginCheckTask(WeShopDetailPageView v) {
        return v.loginCheckTask;
    }

    public static void setLoginCheckTask(WeShopDetailPageView v, LoginCheckTask t) {
        v.loginCheckTask = t;
    }

    /**
     * Returns the ActionItem given to setData.
     */
    public static ActionItem getShareAction(WeShopDetailPageView v) {
        return v.action;
    }

    /**
     * Shows msg as a short toast in activity a.
     */
    public static void showMessage(WeShopDetailPageView v, BaseActivity a, String msg) {
        Toast.makeText(a, msg, Toast.LENGTH_SHORT).show();
    }
}
