/*
 * Runs the shop screens end to end under Robolectric against the local ShopServer: each test
 * starts the app, reaches a screen by clicking real views, waits for background loads, then checks
 * view text and the server's request log. The @Before step sends paused AsyncTasks to a real
 * cached thread pool, so loads run on their own threads and waitFor polls until the results reach
 * the views. It also clears the static login fields, so every test starts logged out.
 * openFromHome, openShop and openFirstItem build the usual path from the home grid to the shop
 * list and on to an item page, and requested, withText, cell and rows read the outcome. Tests that
 * need a user call shopLogin after openShop and before opening an item.
 */
package cn.zhui.client844777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import cn.zhui.client844777.view.CommodityDetailPageView;
import cn.zhui.client844777.view.WeShopDetailPageView;
import cn.zhui.client844777.view.WeShopPicturesView;
import cn.zhui.client844777.view.WeShopShopHomeView;
import standin.Json;
import standin.Req;
import standin.ShopApi;
import standin.ShopServer;
import standin.User;
import unnamed.ActionItem;
import unnamed.AppConfig;

/** The shop: shop home, search, categories, item detail, favourites, buying, the commodity page. */
public class ShopTest extends AppTest {

    @Before
    public void loggedOut() {
        // With this executor, AsyncTask work runs on real threads and the tests wait with waitFor
        // instead of idling a looper. The cached pool names its threads "pool-", which is why
        // goodsPageResumedAndClosedLeavesNoThreads calls overrideExecutor(null) before it counts
        // new threads.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        // These statics outlive each test in the same JVM, so both are reset here; shopLogin is
        // the only place in this class that sets them again.
        MyApplication.loginUserId = 0;
        MyApplication.isWsLoggedIn = false;
    }

    /** Logs in as a seeded shop user (token and shop login, as a stored login leaves them). */
    static User shopLogin(AppTest t, String name) {
        User u = t.loginAs(name);
        // loginAs only gives the token. The page code reads these two statics as well, so they are
        // set to match the logged-in user.
        MyApplication.loginUserId = u.id;
        MyApplication.isWsLoggedIn = true;
        return u;
    }

    /** The first view under root showing this text. */
    static View withText(View root, String text) {
        // A TextView matches only when its whole text equals the argument and it is shown. Views
        // that are built but hidden, such as entries of a closed drawer, are therefore skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        // The loop condition doubles as the ViewGroup check: a non-matching leaf runs zero
        // iterations and falls through to null. The search is depth first in child order, so the
        // first shown match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * True when any logged request has this path, compared without case, and either param is null
     * or the named parameter equals value exactly. value must not be null when param is given,
     * because value.equals is called on it.
     */
    static boolean requested(ShopServer s, String path, String param, String value) {
        // The server's threads append to this log while the test polls, so the scan runs under the
        // log's own monitor. Any writer that locks the same monitor cannot add an entry in the
        // middle of the scan.
        synchronized (s.log) {
            for (Req r : s.log) {
                if (r.path.equalsIgnoreCase(path) && (param == null || value.equals(r.param(param)))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the app and opens the home entry with this title. */
    BaseActivity openFromHome(String title) {
        // Home cells are matched by their R.id.desc text, not by position, so reordering the grid
        // does not break callers.
        main a = startApp();
        GridView grid = a.findViewById(R.id.main_menu_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The cell is built fresh by the adapter with a null convertView, not taken from the
            // on-screen grid. The click therefore relies on the listener the adapter attaches to
            // that view.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (title.equals(text(cell, R.id.desc))) {
                cell.performClick();
                // startedActivity takes the intent the click queued and builds that activity, so
                // the caller gets the screen the entry opens.
                return startedActivity(a, BaseActivity.class);
            }
        }
        throw new AssertionError("no home entry " + title);
    }

    /** The shop home with its first page of goods shown. */
    WeShopShopHomeView openShop() {
        BaseActivity shop = openFromHome("Shop");
        WeShopShopHomeView home = find(shop.contentLayout, WeShopShopHomeView.class);
        ListView list = WeShopShopHomeView.getListView(home);
        // The adapter count includes the "more" footer. The wait ends only once every entry has a
        // laid-out child, so cell and getChildAt can read any drawn row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        return home;
    }

    /** Taps the search box; Robolectric's activity reports focus only as the test sets it. */
    static EditText tapSearchBox(WeShopShopHomeView home) {
        EditText box = WeShopShopHomeView.getSearchBox(home);
        // The click alone must focus the box, as the assert checks.
        box.performClick();
        assertTrue(box.isFocused());
        // The window focus that the shop view later reads from the activity is set by hand, so
        // that code finds the box.
        shadowOf(WeShopShopHomeView.getActivity(home)).setCurrentFocus(box);
        return box;
    }

    /**
     * Each list row holds two goods, read by their left or right title. row is a child index, so
     * only rows that are laid out can be read; for example, row 0 gives "Red shirt" on the left
     * and "Blue shirt" on the right.
     */
    static String cell(ListView list, int row, boolean left) {
        return text(list.getChildAt(row), left ? R.id.left_title : R.id.right_title);
    }

    /** Opens the item of the first goods cell of the shop home (route 201, ItemDetailTask). */
    WeShopDetailPageView openFirstItem(WeShopShopHomeView home) {
        BaseActivity shop = WeShopShopHomeView.getActivity(home);
        // The left half of the first row is the first goods item of the list.
        WeShopShopHomeView.getListView(home).getChildAt(0).findViewById(R.id.left).performClick();
        // The item page starts only after a background load, so the test waits for the intent to
        // be queued before it takes it.
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        BaseActivity detail = startedActivity(shop, BaseActivity.class);
        return stillGallery(find(detail.contentLayout, WeShopDetailPageView.class));
    }

    /** The live threads, none of before, whose name or stack holds this text. */
    static List<Thread> newThreads(Set<Thread> before, String text) {
        List<Thread> l = new ArrayList<>();
        // Takes a snapshot of live threads and their stacks. The name and the printed stack are
        // joined into one string, so text can match either one, e.g. "pool-" for executor threads
        // or "AutoScrollTask" for a frame. Threads in before are never counted.
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (!before.contains(e.getKey()) && (e.getKey().getName() + Arrays.toString(e.getValue())).contains(text)) {
                l.add(e.getKey());
            }
        }
        return l;
    }

    @Test
    public void browseShopGridAndMoreOnScroll() {
        WeShopShopHomeView home = openShop();
        ListView list = WeShopShopHomeView.getListView(home);
        // The first page holds 20 goods in 10 rows of two; the footer is not counted by rows.
        assertEquals(10, rows(list));
        assertEquals("Red shirt", cell(list, 0, true));
        assertEquals("Blue shirt", cell(list, 0, false));
        assertEquals("\u00a519.90", text(list.getChildAt(0), R.id.left_price));
        ExpandableListView drawer = home.findViewById(R.id.weshop_drawer_list);
        // The category drawer fills from its own load, so the wait comes before its three groups
        // are counted.
        waitFor(() -> drawer.getExpandableListAdapter() != null);
        assertEquals(3, drawer.getExpandableListAdapter().getGroupCount());

        // The goods list sits in a ScrollView, and scrolling to the list's height reaches the
        // bottom, which asks for the next page.
        ScrollView scroll = (ScrollView) list.getParent();
        scroll.scrollTo(0, list.getHeight());
        // The second page adds 4 goods: 10 + 2 rows = 12, and with the footer that makes 13
        // children.
        waitFor(() -> rows(list) == 12 && list.getChildCount() == 13);
        assertEquals("Coffee mug", cell(list, 10, true));
        assertEquals("Watering can", cell(list, 11, false));
        // The request log shows the scroll asked for page 2 rather than reloading page 1.
        assertTrue(requested(server, "/weshop/shop/WsSearchItems", "CurrentPage", "2"));
    }

    @Test
    public void searchByKeywordAndBrowseByCategory() {
        WeShopShopHomeView home = openShop();
        ListView list = WeShopShopHomeView.getListView(home);
        EditText box = tapSearchBox(home);
        box.setText("shoe");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "shoe" matches 2 goods in one row, yet 2 rows are expected; the wait needs 2 goods rows
        // plus the footer, i.e. 3 children.
        waitFor(() -> rows(list) == 2 && list.getChildCount() == 3);
        assertEquals("Running shoes", cell(list, 0, true));
        // The box is emptied once the search is sent.
        assertEquals("", box.getText().toString());

        home.findViewById(R.id.shop_home_category).performClick();
        ExpandableListView drawer = home.findViewById(R.id.weshop_drawer_list);
        // The drawer opens and fills asynchronously, so the wait needs it shown and the "Kitchen"
        // label drawn. The click then goes to the label's parent, the group row.
        waitFor(() -> drawer.isShown() && withText(drawer, "Kitchen") != null);
        ((View) withText(drawer, "Kitchen").getParent()).performClick();
        waitFor(() -> rows(list) == 3 && "Frying pan".equals(cell(list, 0, true)));
        // Picking Kitchen searches with cid 31.
        assertTrue(requested(server, "/weshop/shop/WsSearchItems", "cid", "31"));

        // A pick may close the drawer, so the button is tapped only when the drawer is hidden;
        // tapping it while open would toggle it shut.
        if (!drawer.isShown()) {
            home.findViewById(R.id.shop_home_category).performClick();
        }
        waitFor(() -> drawer.isShown() && withText(drawer, "Books") != null);
        View books = (View) withText(drawer, "Books").getParent();
        // This second pick goes through the ExpandableListView item click instead of the row's own
        // click, so both paths are covered. Books searches with cid 2.
        drawer.performItemClick(books, drawer.getPositionForView(books), 0);
        waitFor(() -> rows(list) == 3 && "Cook book".equals(cell(list, 0, true)));
        assertTrue(requested(server, "/weshop/shop/WsSearchItems", "cid", "2"));
    }

    @Test
    public void touchWithAnEmptySearchBoxAndNoFocusCollapsesIt() {
        WeShopShopHomeView home = openShop();
        EditText box = WeShopShopHomeView.getSearchBox(home);
        int[] at = new int[2];
        int[] list = new int[2];
        home.getLocationInWindow(at);
        WeShopShopHomeView.getListView(home).getLocationInWindow(list);
        // The first point is (1, 1) in home, the title bar. The second is the list's window
        // position minus home's, plus 1, i.e. the list's first pixel in home coordinates: with
        // home at (0, 100) and the list at (0, 300), it is (1, 201).
        for (int[] p : new int[][] {{1, 1}, {list[0] - at[0] + 1, list[1] - at[1] + 1}}) { // title bar, goods list
            // The box is tapped but the activity's current focus is never set here, unlike
            // tapSearchBox. The touch therefore sees an empty box and no focused view.
            box.performClick();
            home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
            // After such a touch the box must stop taking focus and shrink back to WRAP_CONTENT
            // width, for both points.
            assertFalse(box.isFocusable());
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, box.getLayoutParams().width);
        }
    }

    @Test
    public void keywordSearchLoadsItsNextPageOnScroll() {
        WeShopShopHomeView home = openShop();
        ListView list = WeShopShopHomeView.getListView(home);
        EditText box = tapSearchBox(home);
        // With 20 goods a page, 20 of the 21 matches fill page one in 10 rows, and page two holds
        // the one left.
        box.setText("e"); // 21 of the 24 goods match
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Scrolling only after the search flag clears makes the next-page load follow the finished
        // keyword result.
        waitFor(() -> !WeShopShopHomeView.isSearchStarted(home));
        ((ScrollView) list.getParent()).scrollTo(0, list.getHeight());
        // One more match adds an 11th row whose right cell is empty; with the footer that is 12
        // children.
        waitFor(() -> rows(list) == 11 && list.getChildCount() == 12);
        assertEquals("Watering can", cell(list, 10, true));
    }

    @Test
    public void searchWithoutMatchKeepsGoodsAndTellsSo() {
        WeShopShopHomeView home = openShop();
        ListView list = WeShopShopHomeView.getListView(home);
        EditText box = tapSearchBox(home);
        box.setText("piano");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows an alert naming the keyword instead of emptying the list.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No goods match \"piano\"", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The unfiltered first page stays, 10 rows starting with "Red shirt".
        assertEquals(10, rows(list));
        assertEquals("Red shirt", cell(list, 0, true));
        ((ScrollView) list.getParent()).scrollTo(0, list.getHeight());
        // Scrolling afterwards still loads the unfiltered page 2 (12 rows), so the failed keyword
        // is not carried into paging.
        waitFor(() -> rows(list) == 12 && list.getChildCount() == 13);
    }

    @Test
    public void openItemShowsPicturesPriceTimesQuantityLinksAndPictures() {
        WeShopDetailPageView d = openFirstItem(openShop());
        assertEquals("Red shirt", text(d, R.id.detail_title));
        assertEquals("\u00a519.90", text(d, R.id.detail_price));
        // The gallery holds the item's 3 pictures.
        assertEquals(3, WeShopDetailPageView.getGallery(d).getAdapter().getCount());
        // The quantity starts at 1 and two taps make it 3; the total is 3 × 19.90 = 59.70.
        d.findViewById(R.id.myrange_plus).performClick();
        d.findViewById(R.id.myrange_plus).performClick();
        assertEquals("\u00a559.70", text(d, R.id.detail_total));
        assertEquals("Shop", text(d, R.id.detail_link0));
        assertEquals("Cart", text(d, R.id.detail_link1));
        assertEquals(3, WeShopDetailPageView.getCommentList(d).getAdapter().getCount());

        BaseActivity page = WeShopDetailPageView.getActivity(d);
        d.findViewById(R.id.detail_share).performClick();
        // The share intent is queued by the click itself, so it is read without waiting.
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Red shirt", share.getStringExtra("Title"));

        d.findViewById(R.id.detail_pictures).performClick();
        BaseActivity pictures = startedActivity(page, BaseActivity.class);
        WeShopPicturesView p = find(pictures.contentLayout, WeShopPicturesView.class);
        // The pictures page shows the title with the picture count in brackets, here 3.
        assertTrue(withText(p, "Red shirt (3)") != null);
    }

    @Test
    public void favouriteAndUnfavouriteAnItem() throws Exception {
        WeShopShopHomeView home = openShop();
        // The login happens after the shop list loads but before the item page opens.
        User alice = shopLogin(this, "alice");
        WeShopDetailPageView d = openFirstItem(home);
        ImageView icon = WeShopDetailPageView.getFavoriteIcon(d);
        GridView fans = WeShopDetailPageView.getFavoriteGrid(d);
        // The item starts with one fan, who is not this user.
        assertEquals("1", text(d, R.id.detail_fav_count));

        icon.performClick();
        waitFor(() -> "2".equals(text(d, R.id.detail_fav_count)));
        // Adding the favourite swaps the icon to ic_favorite2, puts the user first in the fans
        // grid and stores item 101 in the server's favourites.
        assertEquals(R.drawable.ic_favorite2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(2, fans.getAdapter().getCount());
        assertEquals(alice.id, ((unnamed.CommentItem) fans.getAdapter().getItem(0)).userId);
        assertTrue(ShopApi.of(server).favourites(alice.id).contains(101L));

        // The second tap reverses each of these: count 1, the plain icon, one fan, and 101 gone
        // from the server.
        icon.performClick();
        waitFor(() -> "1".equals(text(d, R.id.detail_fav_count)));
        assertEquals(R.drawable.ic_favorite, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(1, fans.getAdapter().getCount());
        assertFalse(ShopApi.of(server).favourites(alice.id).contains(101L));
    }

    @Test
    public void refusedFavouriteOrUnfavouriteLeavesTheCount() {
        WeShopShopHomeView home = openShop();
        User alice = shopLogin(this, "alice");
        WeShopDetailPageView d = openFirstItem(home);
        ImageView icon = WeShopDetailPageView.getFavoriteIcon(d);
        // Each round first makes the server disagree with the page, so the first tap is refused.
        // The server is then set back so the second tap succeeds. When on is true, the page thinks
        // "not favourited" and the server already has it: the add is refused and the count stays
        // 1. The server is then cleared, and the second add works, giving 2. The round for false
        // mirrors this and ends at 1; a refused tap that still changed the count would give 3 or
        // 0.
        for (boolean on : new boolean[] {true, false}) {
            ShopApi.of(server).setFavourite(alice.id, 101, on); // meanwhile on another device
            icon.performClick();
            waitFor(() -> !WeShopDetailPageView.getProgressDialog(d).isShowing());
            ShopApi.of(server).setFavourite(alice.id, 101, !on);
            icon.performClick();
            waitFor(() -> WeShopDetailPageView.getDetail(d).item.favorited == on);
            assertEquals(on ? "2" : "1", text(d, R.id.detail_fav_count));
        }
    }

    @Test
    public void goodsPageResumedAndClosedLeavesNoThreads() {
        // The pool override from @Before is switched off, so its "pool-" threads don't enter the
        // count below.
        ShadowPausedAsyncTask.overrideExecutor(null);
        WeShopShopHomeView home = openShop();
        BaseActivity shop = WeShopShopHomeView.getActivity(home);
        // Threads alive before the item page opens are left out of every later count.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        WeShopShopHomeView.getListView(home).getChildAt(0).findViewById(R.id.left).performClick();
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        // The page is built by hand through an ActivityController, so its lifecycle can be cycled;
        // setup creates, starts and resumes it.
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class, shadowOf(shop).getNextStartedActivity()).setup();
        stillGallery(find(page.get().contentLayout, WeShopDetailPageView.class));
        for (int i = 0; i < 5; i++) {
            // Five pause and resume cycles.
            page.pause().resume();
        }
        // After the cycles there must be no new pool threads and exactly one AutoScrollTask
        // thread, so a resume does not add another scroller.
        assertEquals(0, newThreads(before, "pool-").size());
        List<Thread> scroll = newThreads(before, "AutoScrollTask");
        assertEquals(1, scroll.size());
        page.pause().stop().destroy();
        // Destroying the page must end the scroller thread; the wait polls until it dies.
        waitFor(() -> !scroll.get(0).isAlive());
    }

    @Test
    public void favouriteWhenLoggedOutAsksToLogIn() {
        WeShopShopHomeView home = openShop();
        AppConfig.loginString = "";
        WeShopDetailPageView d = openFirstItem(home);
        WeShopDetailPageView.getFavoriteIcon(d).performClick();
        Intent login = shadowOf(WeShopDetailPageView.getActivity(d)).getNextStartedActivity();
        // Both favourite and buy open the same action, 209, instead of acting while logged out.
        assertEquals(209, ((ActionItem) login.getSerializableExtra("ActionItem")).actionId);
        d.findViewById(R.id.detail_buy).performClick();
        login = shadowOf(WeShopDetailPageView.getActivity(d)).getNextStartedActivity();
        assertEquals(209, ((ActionItem) login.getSerializableExtra("ActionItem")).actionId);
        // Idling the main looper runs any queued work before the log is checked for a favourite
        // request for item 101.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(requested(server, "/weshop/item/WsUserFavAdd", "ItemId", "101"));
    }

    @Test
    public void buyNowAndCartHandOverToTheOrderScreens() {
        WeShopShopHomeView home = openShop();
        shopLogin(this, "alice");
        WeShopDetailPageView d = openFirstItem(home);
        d.findViewById(R.id.detail_buy).performClick();
        // Buy sends an order confirm for item 101 with the default quantity of 1.
        waitFor(() -> requested(server, "/weshop/order/WsOrderConfirm", "ItemId", "101"));
        assertTrue(requested(server, "/weshop/order/WsOrderConfirm", "BuyCount", "1"));

        d.findViewById(R.id.detail_expand_header).performClick();
        // The header toggles the panel with an animation, so the wait needs it expanded and still.
        // The panel must then show from its top, scroll 0.
        waitFor(() -> !WeShopDetailPageView.isCollapsed(d) && !WeShopDetailPageView.isAnimating(d));
        assertEquals(0, WeShopDetailPageView.getExpandPanel(d).getScrollY());
        d.findViewById(R.id.detail_link1).performClick();
        // The second link ("Cart") asks for the cart list; a null param matches any request to
        // that path.
        waitFor(() -> requested(server, "/weshop/order/WsShopCartList", null, null));
    }

    /** Opens the home group with this title and shows its tab. */
    static BaseActivity openGroupTab(main a, String title, int tab) {
        // Groups are matched by the title of their unnamed.ResultGroup item, not by position.
        ListView groups = a.findViewById(R.id.main_groups);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            if (title.equals(((unnamed.ResultGroup) groups.getAdapter().getItem(i)).title)) {
                // The click goes through the list's item click with a freshly built row view at
                // that position.
                groups.performItemClick(groups.getAdapter().getView(i, null, groups), i, 0);
                BaseActivity tabs = startedActivity(a, BaseActivity.class);
                ((ViewGroup) tabs.findViewById(R.id.tab_container)).getChildAt(tab).performClick();
                return tabs;
            }
        }
        throw new AssertionError("no home group " + title);
    }

    @Test
    public void commodityPageAndItsRetryCloseDialog() throws Exception {
        BaseActivity tabs = openGroupTab(startApp(), "Shop", 1);
        waitFor(() -> find(tabs.contentLayout, CommodityDetailPageView.class) != null
                && "Silk shirt".equals(text(tabs.contentLayout, R.id.commodity_name)));
        CommodityDetailPageView c = find(tabs.contentLayout, CommodityDetailPageView.class);
        assertEquals("\u00a559.00", text(c, R.id.commodity_price));
        assertEquals("\u00a579.00", text(c, R.id.commodity_original_price));
        // 59.00 against 79.00 is 20/79, about 25% below the original price.
        assertEquals("25% off", text(c, R.id.commodity_discount));
        assertEquals("Demo Shop", text(c, R.id.commodity_brand_name));
        assertEquals(3, CommodityDetailPageView.getPhotoListView(c).getAdapter().getCount());
        assertEquals("Silk shirt", tabs.getTitle().toString());

        // spare answers once the outage ends, so the retried request lands in spare's log, not
        // server's.
        ShopServer spare = new ShopServer();
        boolean[] down = {true};
        // While down[0] is true this route returns 503 with a failure body. After that it hands
        // the request to spare and returns spare's answer.
        server.route("/content/Show", r -> {
            if (down[0]) {
                r.httpStatus = 503;
                return Json.fail("Service unavailable");
            }
            spare.handle(r);
            return r.answer;
        });
        // The action button reloads the page, which hits the outage and opens the error dialog.
        tabs.findViewById(R.id.btn_action).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is the retry, labelled with R.string.simple_refresh.
        assertEquals(tabs.getString(R.string.simple_refresh), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        down[0] = false;
        // The retry reaches spare for commodity 105, and the page stays open once loading ends.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> requested(spare, "/content/Show", "commodityId", "105") && !CommodityDetailPageView.isLoading(c));
        assertFalse(tabs.isFinishing());
        // Clearing the dialog record means the next wait sees only the dialog from the second
        // failure.
        ShadowAlertDialog.reset();
        down[0] = true;
        tabs.findViewById(R.id.btn_action).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button of that dialog closes the page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(tabs::isFinishing);
    }

    /** The goods rows of the shop list, its "more" footer left out. */
    private static int rows(android.widget.ListView list) {
        // The adapter count includes the "more" footer: 11 entries with one footer give 10 goods
        // rows.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }
}
