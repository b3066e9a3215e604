/*
 * Drives the app's list, grid, gallery, feed, map and shake screens under Robolectric against the
 * local test server inherited from AppTest. Each test opens a start-screen group through openGroup
 * or clickGroup, often builds a further tab with tab(), then taps or scrolls and waits with
 * waitFor for the asynchronous load to settle. Results are checked through the rows the adapters
 * draw and through requested(), which searches the server's request log. Tests change server
 * answers mid-run with server.route and breakLists, so the order matters: whatever route is in
 * place when a tap happens decides the answer to that tap.
 */
package cn.zhui.client844777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client844777.view.CListFullView;
import cn.zhui.client844777.view.CListGMapView;
import cn.zhui.client844777.view.CListGalleryView;
import cn.zhui.client844777.view.CListGridImgTxtView;
import cn.zhui.client844777.view.CListGridView;
import cn.zhui.client844777.view.CListMapView;
import cn.zhui.client844777.view.CListView;
import cn.zhui.client844777.view.CShakeView;
import standin.Json;
import standin.ListApi;
import standin.ShopApi;
import standin.User;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.CartItem;
import unnamed.ResultGroup;

/** Content lists, maps and shake, reached from the start screen's groups "Lists" and "Map and shake". */
public class ListsTest extends AppTest {
    /**
     * Set only by openGroup; tab(), and most tests through it, read this field, so openGroup must
     * run first in any test that uses it.
     */
    private BaseActivity screen;

    /** Starts the app and taps the home group; the screen it opens shows the group's first entry. */
    private void openGroup(String title) {
        // startedActivity receives the start screen that clickGroup returns, after it has queued
        // an intent, and yields the started activity as a BaseActivity.
        screen = startedActivity(clickGroup(title), BaseActivity.class);
    }

    /** Taps the group on the start screen and returns the start screen once it has started a screen. */
    private main clickGroup(String title) {
        main a = startApp();
        // The groups come from the start screen's page data, in the same order as the rows of
        // R.id.main_groups, so index i is also the row position to click.
        ArrayList groups = main.getPageData(a).groups;
        int i = 0;
        // The title must be present: the loop has no upper bound, and a missing title ends in
        // ArrayList.get throwing IndexOutOfBoundsException.
        while (!((ResultGroup) groups.get(i)).title.equals(title)) {
            i++;
        }
        ((ListView) a.findViewById(R.id.main_groups)).performItemClick(null, i, i);
        // peekNextStartedActivity does not consume the intent, so startedActivity can still read
        // it afterwards.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    /** Taps tab index of the screen and returns the list view it builds inside the screen. */
    private <T extends View> T tab(int index, Class<T> type) {
        // The count is taken before switching so the wait detects a newly built view rather than
        // one left by an earlier tab. For example, after tab(2, CShakeView.class) one shake view
        // exists, so tab(3, ...) waits for two and returns the second.
        int before = views(screen.contentLayout, type).size();
        screen.switchTab(index, true);
        waitFor(() -> views(screen.contentLayout, type).size() > before);
        List<T> all = views(screen.contentLayout, type);
        // The last match in depth-first order is taken as the view the switch just added.
        return all.get(all.size() - 1);
    }

    /**
     * Collects every view of the type in depth-first pre-order, with the root itself checked
     * first; a root that is not a ViewGroup contributes at most itself.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // Placing the instanceof test in the loop condition ends the loop at once for leaf views,
        // before any cast is attempted.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static String text(Object root, int id) {
        // Accepts either an Activity or a View as the root; any other object gives a
        // ClassCastException, and so does an id that does not point at a TextView.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Row position of an adapter view, as it is drawn. */
    private static View row(AdapterView list, int position) {
        // Passing a null convertView builds a fresh row from the adapter's current data every
        // time. That row is not the child on screen, so clicks on it run the listeners the adapter
        // bound to this copy.
        return list.getAdapter().getView(position, null, list);
    }

    /** The rows of a list without its footer. */
    private static int rows(ListView list) {
        Adapter a = list.getAdapter();
        // ListView wraps its adapter in HeaderViewListAdapter once headers or footers are added.
        // Unwrapping counts only the data rows, so a list showing 7 entries plus a loading footer
        // reports 7.
        return (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a).getCount();
    }

    private boolean requested(String path, String param, String value) {
        // Requests are logged from the server's thread, so streaming the log while holding its
        // lock keeps it from changing mid-scan. Paths compare without regard to case; parameter
        // values must match exactly.
        synchronized (server.log) {
            return server.log.stream().anyMatch(r -> r.path.equalsIgnoreCase(path) && r.param(param).equals(value));
        }
    }

    private static ActionItem action(int actionId, String sourceId) {
        // Only actionId and sourceId are set; ActionLauncher.launch takes this item as the action
        // to run.
        ActionItem a = new ActionItem();
        a.actionId = actionId;
        a.sourceId = sourceId;
        return a;
    }

    /** The list endpoint answers with something that is not JSON (null: answers again). */
    private void breakLists(boolean broken) {
        if (broken) {
            // The route covers every /content/List request until it is replaced; the plain-text
            // body is what the client receives in place of JSON.
            server.route("/content/List", r -> {
                r.reply("text/plain", "down".getBytes());
                return null;
            });
        } else {
            // Registering the list API again replaces whatever handler is on the path, including a
            // failing route set directly through server.route.
            ListApi.register(server);
        }
    }

    /** The dialog shown after the given one. */
    private static AlertDialog dialog(AlertDialog previous) {
        // Dialogs are compared by identity, so passing null accepts any showing dialog, and
        // passing the last one waits for a different instance to appear.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void listOpensAsScreenOrInsideATab() {
        openGroup("Lists");
        // Index 0 is the first list built into the content layout, the group's first entry, before
        // any tab switch adds more.
        CListView deals = views(screen.contentLayout, CListView.class).get(0);
        ListView lv = CListView.getListView(deals);
        assertEquals("Deals", text(screen, R.id.title_text));
        assertEquals(7, rows(lv));
        assertEquals("Red shirt", text(row(lv, 0), R.id.entry_title));
        assertEquals("19.90", text(row(lv, 0), R.id.entry_extra));
        CListGridView photos = tab(3, CListGridView.class);
        assertEquals(12, CListGridView.getGridView(photos).getAdapter().getCount());
        // The grid tab's load is expected to have sent ViewType 1 to the list endpoint.
        assertTrue(requested("/content/List", "ViewType", "1"));
    }

    @Test
    public void emptyOrBrokenListShowsTheMessage() {
        openGroup("Lists");
        // The "soon" source is answered with an empty list, which shows the server's message as a
        // toast.
        ActionLauncher.launch(screen, action(20, "soon"), null);
        waitFor(() -> "Nothing here yet, come back soon".equals(ShadowToast.getTextOfLatestToast()));
        breakLists(true);
        ActionLauncher.launch(screen, action(20, "deals"), null);
        waitFor(() -> screen.getString(R.string.networkError).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void plainListPagesFiltersOpensAndHidesRows() throws Exception {
        openGroup("Lists");
        CListView v = views(screen.contentLayout, CListView.class).get(0);
        ListView lv = CListView.getListView(v);
        // Selecting row 6, the last of the 7 rows, loads the next page, which brings the count to
        // 10.
        lv.setSelection(6);
        waitFor(() -> rows(lv) == 10);
        GridView tabs = screen.findViewById(R.id.clist_tabs);
        row(tabs, 2).findViewById(R.id.tab_title).performClick();
        // Waiting for loading to end as well as for the count ensures the row checks below read
        // the finished filter result rather than a partial one.
        waitFor(() -> rows(lv) == 4 && !CListView.isLoading(v));
        assertEquals("Running shoes", text(row(lv, 0), R.id.entry_title));
        ((ViewGroup) row(lv, 0).findViewById(R.id.entry_button_box)).getChildAt(1).performClick();
        assertEquals(3, rows(lv));
        assertEquals("Leather boots", text(row(lv, 0), R.id.entry_title));
        User u = server.store.byToken(AppConfig.loginString);
        waitFor(() -> u.extra.has("hidden"));
        assertTrue(u.extra.getJSONObject("hidden").has("deals/107"));
        // Tapping the remaining first row, "Leather boots", opens its detail, observed as a
        // details request for item 108.
        row(lv, 0).performClick();
        waitFor(() -> requested("/weshop/item/WsItemDetails", "itemId", "108"));
    }

    @Test
    public void entriesDrillDownHideAndRetry() throws Exception {
        openGroup("Lists");
        // The seed is edited before tab(1) loads the "sections" list, so entry 1 reaches the
        // client with an empty actions array.
        server.store.seed.getJSONObject("lists").getJSONObject("sections").getJSONArray("entries").getJSONObject(1).put("actions", new JSONArray());
        CListView v = tab(1, CListView.class);
        ListView lv = CListView.getListView(v);
        assertEquals(3, rows(lv));
        // a row that showed an entry without actions, bound to one with a single action, shows its button
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, row(lv, 1), lv).findViewById(R.id.entry_button).getVisibility());
        // The single action button on row 2 hides that entry, so the count drops from 3 to 2 and
        // the server records "sections/books".
        row(lv, 2).findViewById(R.id.entry_button).performClick();
        assertEquals(2, rows(lv));
        User u = server.store.byToken(AppConfig.loginString);
        waitFor(() -> u.extra.optJSONObject("hidden") != null && u.extra.optJSONObject("hidden").has("sections/books"));
        breakLists(true);
        // The refresh button reloads against the broken endpoint; the failure adds a third row at
        // index 2 whose title is the retry string.
        screen.findViewById(R.id.btn_action).performClick();
        waitFor(() -> rows(lv) == 3);
        assertEquals(screen.getString(R.string.retry), text(row(lv, 2), R.id.entry_title));
        breakLists(false);
        // With the endpoint restored, tapping the retry row reloads the list back to its 2
        // remaining entries.
        row(lv, 2).performClick();
        waitFor(() -> rows(lv) == 2 && !CListView.isLoading(v));
        // Row 1 drills into the "garden" list, which replaces the rows with that list's 3 entries.
        row(lv, 1).performClick();
        waitFor(() -> requested("/content/List", "ListID", "garden") && !CListView.isLoading(v));
        assertEquals(3, rows(lv));
        assertEquals("Garden hose", text(row(lv, 0), R.id.entry_title));
    }

    @Test
    public void favouritesRemoveAndReloadAfterTheDetailScreen() {
        openGroup("Lists");
        // Logging in before tab(2) makes the favourites tab load bob's items.
        User bob = loginAs("bob");
        CListView v = tab(2, CListView.class);
        ListView lv = CListView.getListView(v);
        assertEquals("Running shoes", text(row(lv, 0), R.id.entry_title));
        ((ViewGroup) row(lv, 0).findViewById(R.id.entry_button_box)).getChildAt(1).performClick();
        assertEquals(1, rows(lv));
        // The server's favourites for bob shrink to item 101 once the removal is sent; item 109 is
        // then added on the server only, so the client sees it only after a reload.
        waitFor(() -> ShopApi.of(server).favourites(bob.id).equals(List.of(101L)));
        ShopApi.of(server).setFavourite(bob.id, 109, true);
        // Drains every queued for-result intent so the peek after the row tap sees only the one
        // that tap starts.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            continue;
        }
        row(lv, 0).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // Reporting RESULT_OK for that request code makes the list reload, which brings in 109 as
        // "Sandals" and gives 2 rows.
        shadowOf(screen).callOnActivityResult(shadowOf(screen).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, null);
        waitFor(() -> rows(lv) == 2);
        assertEquals("Sandals", text(row(lv, 0), R.id.entry_title));
    }

    @Test
    public void favouritesPageOnFromTheirOwnList() {
        openGroup("Lists");
        User bob = loginAs("bob");
        // Adds 21 ids, 104 to 124 inclusive, on top of bob's existing favourites; the first page
        // shows 20 rows.
        for (long id = 104; id <= 124; id++) {
            ShopApi.of(server).setFavourite(bob.id, id, true);
        }
        CListView v = tab(2, CListView.class);
        ListView lv = CListView.getListView(v);
        assertEquals(20, rows(lv));
        // Selecting the last row of the first page requests CurrentPage 2, and the list grows to
        // 22 rows.
        lv.setSelection(19);
        waitFor(() -> rows(lv) == 22);
        assertTrue(requested("/weshop/item/WsItemFavList", "CurrentPage", "2"));
    }

    /** A one-tab list page shows Back, its whole title and Refresh side by side; a tap where Back shows goes back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleBarKeepsBackTitleAndRefreshApart() {
        openGroup("Lists");
        ActionLauncher.launch(screen, action(20, "deals"), null);
        // The action opens the deals list as a separate one-tab screen; next() returns that new
        // screen.
        BaseActivity deals = next(screen, BaseActivity.class);
        View back = deals.findViewById(R.id.btn_back), refresh = deals.findViewById(R.id.btn_action);
        TextView title = deals.findViewById(R.id.title_text);
        waitFor(() -> refresh.isShown() && refresh.getWidth() > 0 && title.getLayout() != null);
        assertTrue(back.getRight() <= title.getLeft() && title.getRight() <= refresh.getLeft());
        // An ellipsis count of 0 on the first line means the title text is not cut short.
        assertEquals(0, title.getLayout().getEllipsisCount(0));
        int[] at = new int[2];
        back.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Touches go through the decor view at the centre of Back, in window coordinates, so
            // any view lying over Back would take the tap instead of it.
            deals.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + back.getWidth() / 2f, at[1] + back.getHeight() / 2f, 0));
        }
        // Idling the main looper runs the click posted by the touch-up before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(deals.isFinishing());
    }

    @Test
    public void emptyListOffersHome() {
        openGroup("Lists");
        CListView v = tab(2, CListView.class);
        // Tab 2 loads no entries here, so the list's empty view is the one showing.
        assertEquals(View.VISIBLE, CListView.getEmptyView(v).getVisibility());
        assertEquals(screen.getString(R.string.list_empty), text(v, R.id.clist_empty_text));
        v.findViewById(R.id.clist_home).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        // The home button starts the start screen with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void imageGridPagesFiltersAndOpensEntries() {
        openGroup("Lists");
        CListGridView g = tab(3, CListGridView.class);
        GridView grid = CListGridView.getGridView(g);
        // Selecting cell 11, the last of 12, loads the next page: the grid grows to 14.
        grid.setSelection(11);
        waitFor(() -> grid.getAdapter().getCount() == 14);
        // Tab 1 of the grid's own tab row filters to 3 cells; tapping the first opens item 117.
        row(g.findViewById(R.id.clist_grid_tabs), 1).findViewById(R.id.tab_title).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 3);
        row(grid, 0).performClick();
        waitFor(() -> requested("/weshop/item/WsItemDetails", "itemId", "117"));
        CListGridView albums = tab(4, CListGridView.class);
        GridView thumbs = CListGridView.getGridView(albums);
        assertEquals(2, thumbs.getAdapter().getCount());
        row(thumbs, 0).performClick();
        // Tab 4 shows 2 album thumbnails; tapping one loads its 6 items, requested with Cat 11.
        waitFor(() -> CListGridView.getCartItems(albums).size() == 6);
        assertTrue(requested("/content/List", "Cat", "11"));
    }

    @Test
    public void gridTabWithoutPicturesLeavesNoCells() {
        openGroup("Lists");
        CListGridView g = tab(3, CListGridView.class);
        GridView grid = CListGridView.getGridView(g);
        // Once the cells' pictures are in, nothing else lays the grid out again.
        waitFor(() -> views(grid, ImageView.class).stream().allMatch(c -> ((BitmapDrawable) c.getDrawable()).getBitmap() != screen.defaultImage));
        // Tab 3 returns no items; the wait also requires loading to end so the child count
        // reflects the finished layout.
        row(g.findViewById(R.id.clist_grid_tabs), 3).findViewById(R.id.tab_title).performClick();
        waitFor(() -> CListGridView.getCartItems(g).isEmpty() && !CListGridView.isLoading(g));
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void gridFailuresOfferRetryOrClose() throws Exception {
        openGroup("Lists");
        CListGridView g = tab(3, CListGridView.class);
        GridView grid = CListGridView.getGridView(g);
        // The failure body carries one extra action in its status info, so the client offers a
        // chooser instead of a plain error.
        JSONObject fail = Json.fail("Closed for stocktaking");
        fail.getJSONObject("StatusInfo").put("actions", new JSONArray().put(new JSONObject().put("actionId", 20).put("title", "Deals")));
        // Every list request now receives this failure, including the tab tap below.
        server.route("/content/List", r -> fail);
        View tabs = g.findViewById(R.id.clist_grid_tabs);
        row((GridView) tabs, 1).findViewById(R.id.tab_title).performClick();
        AlertDialog chooser = dialog(null);
        // The chooser lists the status action first, so Retry sits at index 1.
        assertEquals("Retry", shadowOf(chooser).getItems()[1].toString());
        // The normal list API is restored before Retry is clicked, so the retried load succeeds
        // with 3 cells.
        breakLists(false);
        shadowOf(chooser).clickOnItem(1);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        breakLists(true);
        row((GridView) tabs, 2).findViewById(R.id.tab_title).performClick();
        // A plain-text answer with no status actions shows an error dialog, a different instance
        // from the chooser.
        AlertDialog error = dialog(chooser);
        breakLists(false);
        // The positive button retries the load against the restored endpoint and shows the "Garden
        // hose" tab.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 3 && ((CartItem) grid.getAdapter().getItem(0)).title.equals("Garden hose"));
        breakLists(true);
        row((GridView) tabs, 0).findViewById(R.id.tab_title).performClick();
        // The negative button closes the screen; idling lets the finish run before the check.
        dialog(error).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void galleryShowsCardsPagesFiltersAndEntries() {
        openGroup("Lists");
        CListGalleryView gv = tab(5, CListGalleryView.class);
        Gallery gal = CListGalleryView.getGallery(gv);
        // The gallery starts with 4 items, the first a photo with a subtitle and the others
        // product cards.
        assertEquals(4, gal.getAdapter().getCount());
        assertEquals("Our summer collection", text(row(gal, 0), R.id.photo_subtitle));
        View card = row(gal, 2);
        assertEquals("Cook book", text(card, R.id.entry_title));
        // Card prices are shown with the ¥ prefix, both the current and the original price.
        assertEquals("¥12.00", text(card, R.id.card_price));
        assertEquals("¥29.00", text(card, R.id.card_original_price));
        assertEquals("New this week", text(gv, R.id.clist_gallery_notice));
        // Selecting card 2 loads the next page, taking the items from 4 to 7.
        gal.setSelection(2);
        waitFor(() -> CListGalleryView.getItems(gv).size() == 7);
        // Position 4 is the first card of the new page and opens item 113.
        gal.performItemClick(null, 4, 4);
        waitFor(() -> requested("/weshop/item/WsItemDetails", "itemId", "113"));
        // Tab 1 replaces the items rather than appending to them: 4 items with "Cook book" first.
        row(gv.findViewById(R.id.clist_gallery_tabs), 1).findViewById(R.id.tab_title).performClick();
        waitFor(() -> "Cook book".equals(((CartItem) CListGalleryView.getItems(gv).get(0)).title));
        assertEquals(4, CListGalleryView.getItems(gv).size());
        // Tab 6 is a strip of 2 entries; tapping the first loads its 6 items into the strip.
        CListGalleryView strip = tab(6, CListGalleryView.class);
        assertEquals(2, CListGalleryView.getEntries(strip).size());
        row(CListGalleryView.getGallery(strip), 0).performClick();
        waitFor(() -> CListGalleryView.getItems(strip).size() == 6);
    }

    @Test
    public void galleryFailureOffersRetry() {
        openGroup("Lists");
        CListGalleryView gv = tab(5, CListGalleryView.class);
        breakLists(true);
        row(gv.findViewById(R.id.clist_gallery_tabs), 1).findViewById(R.id.tab_title).performClick();
        AlertDialog error = dialog(null);
        // A failed tab load leaves the items from before in place, so "Summer" is still first
        // while the error shows.
        assertEquals("Summer", ((CartItem) CListGalleryView.getItems(gv).get(0)).title);
        breakLists(false);
        // The positive button retries the tab against the restored endpoint, and the new items
        // replace the old ones.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Cook book".equals(((CartItem) CListGalleryView.getItems(gv).get(0)).title));
    }

    @Test
    public void imageTextGridHighlightsTabAndReloads() {
        openGroup("Lists");
        CListGridImgTxtView v = tab(7, CListGridImgTxtView.class);
        GridView cells = v.findViewById(R.id.clist_imgtxt_grid);
        GridView tabs = v.findViewById(R.id.clist_imgtxt_tabs);
        // The image-text grid starts with 12 cells; tab 2 filters to 3.
        assertEquals(12, cells.getAdapter().getCount());
        row(tabs, 2).findViewById(R.id.tab_title).performClick();
        waitFor(() -> cells.getAdapter().getCount() == 3);
        // Each cell's title is the second child of the cell's layout.
        assertEquals("Garden hose", ((TextView) ((ViewGroup) row(cells, 0)).getChildAt(1)).getText().toString());
        TextView garden = row(tabs, 2).findViewById(R.id.tab_title);
        // The tapped tab is drawn in the selected text colour once its data has loaded.
        assertEquals(screen.getColor(R.color.tab_text_selected), garden.getCurrentTextColor());
        cells.performItemClick(null, 0, 0);
        waitFor(() -> requested("/weshop/item/WsItemDetails", "itemId", "122"));
    }

    @Test
    public void feedAppendsThePageBehindTheMoreRow() {
        openGroup("Lists");
        CListFullView f = tab(8, CListFullView.class);
        ListView lv = CListFullView.getListView(f);
        // Four entries plus the "more" row give 5 rows, with the more row at index 4.
        assertEquals(5, rows(lv));
        View more = row(lv, 4);
        assertEquals(screen.getString(R.string.list_more), text(more, R.id.component_weibo_item_title));
        more.performClick();
        // The new entry is appended after the more row, which stays at index 4, so the fetched
        // page appears at index 5.
        waitFor(() -> rows(lv) == 6 && CListFullView.isLoadComplete(f));
        assertEquals("Opening hours", text(row(lv, 5), R.id.component_weibo_item_title));
    }

    private static void tap(MapView map, GeoPoint p) {
        // toPixels converts the geographic point to screen pixels on the current map view; the
        // touch lands 2 pixels above that point.
        Point at = map.toPixels(p);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y - 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y - 2, 0));
        // Idling runs whatever the touch events posted, such as the bubble appearing or a screen
        // starting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapPinsBubbleLocateAndOpenTheCardThatDials() throws Exception {
        JSONArray stores = server.store.seed.getJSONObject("lists").getJSONObject("stores").getJSONArray("items");
        Object east = stores.get(0);
        // Swaps the seeded stores' first two items before the group opens, so the map loads them
        // in the new order.
        stores.put(0, stores.get(1)).put(1, east);
        openGroup("Map and shake");
        CListMapView m = views(screen.contentLayout, CListMapView.class).get(0);
        waitFor(() -> CListMapView.getOverlay(m) != null);
        MapView map = CListMapView.getMapView();
        assertEquals(3, CListMapView.getOverlayItems(m).size());
        // the first row has no coordinates: the map centres on the first that has them
        assertEquals((int) (116.4040 * 1E6), map.getMapCenter().getLongitudeE6());
        View locate = m.findViewById(R.id.clist_map_locate);
        locate.performClick();
        // The first locate tap centres the map on the reported position, latitude 39904200, and
        // changes the button's icon.
        waitFor(() -> map.getMapCenter().getLatitudeE6() == 39904200);
        assertEquals(R.drawable.ic_dialog_islocation, shadowOf(locate.getBackground()).getCreatedFromResId());
        locate.performClick();
        // A second locate tap stops the location client.
        waitFor(() -> !CListMapView.getLocationClient(m).isStarted());
        // Latitude 39.915 and longitude 116.38 in E6 units mark the west store's pin.
        GeoPoint west = new GeoPoint(39915000, 116380000);
        tap(map, west);
        // The first tap on the pin shows the bubble; a second tap on the same pin opens the
        // store's card screen.
        assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
        assertEquals("Store West", text(CListMapView.getPopupView(), R.id.bubbleTitle));
        tap(map, west);
        MapCardActivity card = startedActivity(screen, MapCardActivity.class);
        assertEquals("Store West", text(card, R.id.title_text));
        assertEquals("9 West Road", text(card, R.id.address));
        assertEquals("Shop Ltd", text(card, R.id.company));
        assertEquals("010-7654321", text(card, R.id.phone_field));
        // The card screen requests its details with the pin's card id, card-west.
        waitFor(() -> requested("/content/MapCard", "CardId", "card-west"));
        card.findViewById(R.id.call_layout).performClick();
        // The call row starts ACTION_DIAL with a tel: URI built from the phone shown.
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-7654321", dial.getDataString());
    }

    @Test
    @Config(qualifiers = "ja")
    public void googleMapMarkerShowsInfoWindowThatOpensTheItem() {
        CListGMapView g = startedActivity(clickGroup("Map and shake"), CListGMapView.class);
        ArrayList<View> pins = new ArrayList<View>();
        // Pins are found by their content description, which holds the store's title.
        g.findViewById(R.id.gmap_map).findViewsWithText(pins, "Store West", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        pins.get(0).performClick();
        TextView title = g.findViewById(R.id.bubbleTitle);
        assertEquals("Store West", title.getText().toString());
        ((View) title.getParent()).performClick();
        assertEquals("9 West Road", text(startedActivity(g, MapCardActivity.class), R.id.address));
    }

    @Test
    public void shakeFetchesOneRandomItemAndOpensIt() {
        openGroup("Map and shake");
        CShakeView s = tab(1, CShakeView.class);
        s.findViewById(R.id.shake_image).performClick();
        // Tapping the shake image fetches one item; the result layout becomes visible once it
        // arrives.
        waitFor(() -> CShakeView.getResultLayout(s).getVisibility() == View.VISIBLE);
        CartItem c = CShakeView.getShakeResult(s);
        assertTrue(List.of("Red shirt", "Running shoes", "Cook book", "Tea pot").contains(c.title));
        assertEquals(c.title, text(s, R.id.shake_first_title));
        // The summary is shown with the ¥ prefix, and the fetch is a list request with CurrentPage
        // 0.
        assertEquals("¥" + c.summary, text(s, R.id.shake_first_summary));
        assertTrue(requested("/content/List", "CurrentPage", "0"));
        CShakeView.getFirstLayout(s).performClick();
        // Tapping the first result opens the item named by its first action's sourceId.
        waitFor(() -> requested("/weshop/item/WsItemDetails", "itemId", c.actions.get(0).sourceId));
    }

    private static void sense(SensorManager sm, float x, float y, float z) {
        // The accelerometer must already have been added to the shadow sensor manager, or there is
        // no default sensor to build the event for.
        Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{x, y, z}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAStrongShakeFetchesAndNothingFoundAlerts() {
        openGroup("Map and shake");
        SensorManager sm = (SensorManager) screen.getSystemService(Activity.SENSOR_SERVICE);
        // The sensor is added before the tab opens so the shake view finds an accelerometer to
        // listen to.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        CShakeView s = tab(3, CShakeView.class);
        // A reading at rest, then a small change, is too weak to count as a shake, so no request
        // with Mode 18 is sent.
        sense(sm, 0, 0, 9.8f);
        sense(sm, 2, 1, 9.8f);
        assertFalse(requested("/content/List", "Mode", "18"));
        // A large change in all three axes counts as a shake and fetches a result, shown in the
        // third title field.
        sense(sm, 20, 15, -5);
        waitFor(() -> CShakeView.getResultLayout(s).getVisibility() == View.VISIBLE);
        assertEquals(CShakeView.getShakeResult(s).title, text(s, R.id.shake_third_title));
        server.route("/content/List", r -> Json.fail("Nothing to find here"));
        s.findViewById(R.id.shake_image).performClick();
        // With the endpoint failing, the first tap hides the previous result; the second tap shows
        // the nothing-found alert.
        waitFor(() -> CShakeView.getResultLayout(s).getVisibility() == View.GONE);
        s.findViewById(R.id.shake_image).performClick();
        dialog(null);
        assertEquals(screen.getString(R.string.shake_nothing), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void onlyTheShownShakeTabReacts() {
        openGroup("Map and shake");
        SensorManager sm = (SensorManager) screen.getSystemService(Activity.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Three shake tabs are built in turn, leaving tab 4 as the one shown.
        CShakeView post = tab(2, CShakeView.class), friend = tab(3, CShakeView.class), picture = tab(4, CShakeView.class);
        sense(sm, 0, 0, 9.8f);
        sense(sm, 20, 15, -5);
        // Only the shown tab reacts to the shake, hiding its mask; the masks of the tabs built
        // earlier stay visible.
        assertEquals(View.INVISIBLE, CShakeView.getMaskView(picture).getVisibility());
        assertEquals(View.VISIBLE, CShakeView.getMaskView(post).getVisibility());
        assertEquals(View.VISIBLE, CShakeView.getMaskView(friend).getVisibility());
    }
}
