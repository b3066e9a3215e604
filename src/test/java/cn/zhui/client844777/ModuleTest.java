/*
 * Covers the shop's module pages, HTML pages, content pages and the shared views they are built
 * from, driving the app against the local server at SERVER. Screens are opened from a home entry
 * or home group, and next idles the main looper so a page's first load has run before it is
 * inspected. The page helper picks the newest view of a type from a screen's content layout,
 * modules waits for the 11 rendered native modules, and shows and near check what an ImageView
 * displays by the colour of its centre pixel. Tests edit the server's seed JSON before opening a
 * screen and check requests in server.log. Native graphics mode lets bitmaps be decoded and drawn
 * with real pixels.
 */
package cn.zhui.client844777;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import cn.zhui.client844777.component.FrameImageView;
import cn.zhui.client844777.component.LayoutImageView;
import cn.zhui.client844777.component.LayoutRelative;
import cn.zhui.client844777.component.ModulePageLayout;
import cn.zhui.client844777.component.MyRoller;
import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.ContentShowView;
import cn.zhui.client844777.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.FileChooserChromeClient;
import unnamed.FrameImagePageView;
import unnamed.GalleryPageView;
import unnamed.GridPageView;
import unnamed.InflatedPageView;
import unnamed.ListPageView;
import unnamed.ResultGroup;
import unnamed.RollerPageView;
import unnamed.SearchBox;
import unnamed.SourceItem;

/** Module pages, content pages and the shared components. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModuleTest extends AppTest {
    /**
     * The base URL the local server listens on; HTML pages are loaded with it as their base URL,
     * and search and image links are built from it.
     */
    private static final String SERVER = "http://127.0.0.1:18080";

    /** Taps the home entry with that title and returns the screen it opens. */
    private BaseActivity openEntry(String title) {
        main a = startApp();
        GridView grid = a.findViewById(R.id.main_menu_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Matches on the item's ActionItem title rather than the cell's text, then clicks a
            // freshly built cell so its own click handling starts the screen.
            if (title.equals(((ActionItem) grid.getAdapter().getItem(i)).title)) {
                grid.getAdapter().getView(i, null, grid).performClick();
                return next(a);
            }
        }
        throw new AssertionError("no home entry " + title);
    }

    /** Taps the home group with that title and returns the screen it opens. */
    private BaseActivity openGroup(String title) {
        main a = startApp();
        ListView groups = a.findViewById(R.id.main_groups);
        // The groups come from the home page's loaded data, and the same index is used as list
        // position and id for the click.
        for (int i = 0; i < main.getPageData(a).groups.size(); i++) {
            if (title.equals(((ResultGroup) main.getPageData(a).groups.get(i)).title)) {
                groups.performItemClick(null, i, i);
                return next(a);
            }
        }
        throw new AssertionError("no home group " + title);
    }

    /** The page screen the activity starts next, once its loading task has run. */
    private static BaseActivity next(Activity from) {
        BaseActivity b = next(from, BaseActivity.class);
        // The new screen's loading work is posted to the main looper; idling it here means callers
        // see the page after its first load.
        shadowOf(Looper.getMainLooper()).idle();
        return b;
    }

    private static <T extends View> T page(BaseActivity b, Class<T> type) {
        // Searched from the last child back, so when a tab adds a second page, as in
        // htmlModulePageAndEmbeddedTab, the newest page of that type is returned.
        for (int i = b.contentLayout.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(b.contentLayout.getChildAt(i))) {
                return type.cast(b.contentLayout.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the screen");
    }

    /** The native modules of the module page on the screen, once rendered. */
    private static ModulePageLayout modules(BaseActivity b) {
        ModulePageLayout l = ModulePageView.getPageRenderer(page(b, ModulePageView.class));
        // The seeded Modules page defines 11 modules, and they are added as the render proceeds,
        // so a lower count means it has not finished.
        waitFor(() -> l.getChildCount() == 11);
        return l;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** True when the view shows a bitmap whose centre has (about) the colour rgb. */
    private static boolean shows(ImageView v, int rgb) {
        if (!(v.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bm = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // Only the centre pixel is sampled, so the check does not depend on how the image was
        // scaled or rounded at its edges.
        return bm != null && near(bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2), rgb);
    }

    private static boolean near(int c, int rgb) {
        // Compares blue (shift 0), green (8) and red (16) within 8 levels each and ignores alpha;
        // e.g. 0x9a6634 is near 0x996633, but 0x99663f is not.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((c >> shift & 0xff) - (rgb >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }

    private static ShadowWebView.LoadDataWithBaseURL shown(WebView w) {
        return shadowOf(w).getLastLoadDataWithBaseURL();
    }

    private static void touch(View v, int action, float x, float y, long down) {
        // The event time is now while downTime is passed in, so several calls with one down value
        // form a single gesture; the event is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The module page from home shows every native module, its images, and the ticker flips; result 6 reloads it. */
    @Test
    public void modulePageShowsItsModules() throws Exception {
        // Blanks the picture of the third grid item so that cell has no image of its own, which
        // the reuse check below relies on.
        module(2).getJSONArray("items").getJSONObject(2).put("imageUrl", "");
        BaseActivity b = openEntry("Modules");
        ModulePageLayout l = modules(b);
        assertEquals("Modules", b.getTitle().toString());
        assertEquals(View.GONE, ModulePageView.getWebView(page(b, ModulePageView.class)).getVisibility());
        // Child order follows the seed: 0 gallery, 1 spinner gallery, 2 grid, 3 list, 4 ticker, 5
        // search box, 6 framed image, 7 a group of three, 9 an icon row inside a container, 10 an
        // inflated layout.
        assertEquals(3, ((GalleryPageView) l.getChildAt(0)).gallery.getAdapter().getCount());
        TextView caption = l.getChildAt(1).findViewById(R.id.galleryTitle);
        waitFor(() -> "Spin one".equals(caption.getText().toString()));
        GridView grid = ((GridPageView) l.getChildAt(2)).grid;
        assertEquals(3, grid.getAdapter().getCount());
        ListView list = ((ListPageView) l.getChildAt(3)).list;
        assertEquals("List spring", title(list.getAdapter().getView(0, null, list)));
        MyRoller roller = ((RollerPageView) l.getChildAt(4)).roller;
        assertEquals("Ticker one", title(roller.frontPage));
        assertTrue(l.getChildAt(5) instanceof SearchBox);
        FrameImageView big = ((FrameImagePageView) l.getChildAt(6)).image;
        waitFor(() -> shows(big, 0x996633));
        View content = ModulePageView.getContentLayout(page(b, ModulePageView.class));
        // The page's background is an image from the server, so it becomes a BitmapDrawable only
        // once that download finishes.
        waitFor(() -> content.getBackground() instanceof BitmapDrawable);
        assertEquals(3, ((ViewGroup) l.getChildAt(7)).getChildCount());
        ViewGroup icons = (ViewGroup) ((ViewGroup) l.getChildAt(9)).getChildAt(0);
        assertEquals(4, icons.getChildCount());
        assertTrue(l.getChildAt(10) instanceof InflatedPageView);
        View cellView = grid.getAdapter().getView(0, null, grid);
        ImageView cell = cellView.findViewById(R.id.image);
        waitFor(() -> shows(cell, 0xcc6666));
        // Building cell 2 into cell 0's view reuses the same ImageView; because cell 2 has no
        // image, the earlier picture must be cleared rather than left behind.
        grid.getAdapter().getView(2, cellView, grid);
        assertFalse("a reused cell keeps no picture of its former item", shows(cell, 0xcc6666));
        // The ticker shows its second entry on the back page after it flips, which happens on its
        // own over time.
        waitFor(() -> roller.backPage.getChildCount() == 1 && "Ticker two".equals(title(roller.backPage)));
        // a screen that answers 6 (an alert's reload) makes the page load again
        long loads = server.log.stream().filter(r -> r.path.equals("/content/Module")).count();
        b.onActivityResult(0, 6, null);
        waitFor(() -> server.log.stream().filter(r -> r.path.equals("/content/Module")).count() > loads);
    }

    /** The auto-playing gallery and spinner threads of a module page end when interrupted. */
    @Test
    public void autoPlayThreadsEndWhenInterrupted() throws Exception {
        // Turns on auto play for the spinner gallery, so both kinds of auto-play thread are
        // running once the page is shown.
        module(1).put("autoPlay", true);
        modules(openEntry("Modules"));
        Map<Thread, String> auto = new HashMap<Thread, String>();
        // Finds the running threads by the classes in their stacks whose names start with
        // unnamed.ModuleAuto and keeps, per thread, the first such class.
        Thread.getAllStackTraces().forEach((t, stack) -> Arrays.stream(stack).filter(f -> f.getClassName().startsWith("unnamed.ModuleAuto"))
                .findFirst().ifPresent(f -> auto.put(t, f.getClassName())));
        // Two distinct classes means both auto-play loops were found, not merely two threads of
        // one kind.
        assertEquals(2, new HashSet<String>(auto.values()).size());
        auto.keySet().forEach(Thread::interrupt);
        // The loops must notice the interrupt and return; a loop that ignored it would keep its
        // thread alive and this wait would time out.
        waitFor(() -> auto.keySet().stream().noneMatch(Thread::isAlive));
    }

    /** Module i of the seed's "Modules" page. */
    private JSONObject module(int i) throws Exception {
        // The seed is read when the app asks for a page, so changes made here before opening a
        // screen are what the app receives.
        return server.store.seed.getJSONObject("modulePages").getJSONObject("modules").getJSONArray("modules").getJSONObject(i);
    }

    /** A group with two module pages: the HTML one first, the native one embedded as tab 2. */
    @Test
    public void htmlModulePageAndEmbeddedTab() {
        BaseActivity b = openGroup("Pages");
        ModulePageView html = page(b, ModulePageView.class);
        WebView web = ModulePageView.getWebView(html);
        // The HTML is set through loadDataWithBaseURL, so the check waits until the shadow
        // recorded such a call.
        waitFor(() -> shown(web) != null);
        assertEquals(SERVER, shown(web).baseUrl);
        assertTrue(shown(web).data.contains("<h1>Welcome</h1>"));
        assertEquals(View.VISIBLE, web.getVisibility());
        // An HTML page uses the WebView and hides the native layout, the reverse of
        // modulePageShowsItsModules.
        assertEquals(View.GONE, ModulePageView.getContentLayout(html).getVisibility());
        assertEquals("HTML page", b.getTitle().toString());
        ViewGroup tabs = b.findViewById(R.id.tab_container);
        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        // Tab 2 adds its page as a second child of the content layout instead of replacing the
        // first, so page() then finds the native page.
        waitFor(() -> b.contentLayout.getChildCount() == 2);
        assertEquals(11, modules(b).getChildCount());
        assertEquals("Modules", b.getTitle().toString());
    }

    /** Module items open their actions, with tabs when they carry several; empty items do nothing. */
    @Test
    public void moduleItemsOpenTheirActions() {
        BaseActivity b = openEntry("Modules");
        ModulePageLayout l = modules(b);
        GridView grid = ((GridPageView) l.getChildAt(2)).grid;
        // Grid item 2 has no action, so after idling, no screen may have been started.
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(b).peekNextStartedActivity());
        grid.performItemClick(null, 1, 1);
        BaseActivity tabbed = next(b);
        assertEquals("Garden tips", tabbed.getTitle().toString());
        assertEquals(2, ((ViewGroup) tabbed.findViewById(R.id.tab_container)).getChildCount());
        // Throws unless the tabbed screen shows a content page.
        page(tabbed, ContentShowView.class);
        ((ViewGroup) ((ViewGroup) l.getChildAt(9)).getChildAt(0)).getChildAt(2).performClick();
        BaseActivity more = next(b);
        assertEquals("More modules", more.getTitle().toString());
        // That action has a single page, so the tab strip is hidden.
        assertEquals(View.GONE, more.findViewById(R.id.tab_scroll).getVisibility());
        l.getChildAt(1).findViewById(R.id.galleryControlBar).performClick();
        assertEquals("Spring news", next(b).getTitle().toString());
    }

    /** The search box opens the search URL with the encoded word as a web page. */
    @Test
    public void searchOpensTheSearchUrl() {
        BaseActivity b = openEntry("Modules");
        SearchBox s = (SearchBox) modules(b).getChildAt(5);
        s.input.setText("garden tips");
        s.button.performClick();
        Intent web = shadowOf(b).getNextStartedActivity();
        ActionItem a = (ActionItem) web.getSerializableExtra("ActionItem");
        assertEquals(401, a.actionId);
        // Spaces are form-encoded as '+', so "garden tips" becomes q=garden+tips.
        assertEquals(SERVER + "/content/Search.aspx?q=garden+tips", a.actionParam);
    }

    /** A server failure lists its actions, then Retry and Close; a failed load offers Retry and Close. */
    @Test
    public void failedReloadOffersRetryAndClose() {
        BaseActivity b = openEntry("Modules");
        ModulePageView v = page(b, ModulePageView.class);
        modules(b);
        // The login is cleared, so reloading the Modules page is refused and the failure dialog
        // appears.
        AppConfig.loginString = "";
        b.findViewById(R.id.btn_action).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog failure = shadowOf(failed);
        assertEquals("Log in to see Modules", failure.getTitle().toString());
        // The server's own actions come first (here only "Log in"), followed by Retry and Close,
        // so Retry is at index 1.
        assertArrayEquals(new String[] {"Log in", "Retry", "Close"}, Arrays.stream(failure.getItems()).map(Object::toString).toArray());
        // Logs in as Alice before retrying, so the retried request carries her login and succeeds.
        loginAs("alice");
        failure.clickOnItem(1);
        // Waits for a Modules request sent as Alice whose load has also finished, so the rendered
        // page comes from the retry.
        waitFor(() -> !ModulePageView.isLoading(v) && server.log.stream().anyMatch(r -> r.user != null && r.user.userName.equals("alice")
                && r.path.equals("/content/Module")));
        assertEquals(11, modules(b).getChildCount());
        // With the server stopped the request cannot complete, which gives a different dialog:
        // Refresh and Close buttons instead of an item list.
        server.stop();
        b.findViewById(R.id.btn_action).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(b.getString(R.string.simple_refresh), error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(b.getString(R.string.dialog_close), error.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry fails too, and a new error dialog replaces the one just used.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Close on the error dialog finishes the screen.
        assertTrue(b.isFinishing());
    }

    /** HTML page links: outside schemes leave the app, app links run natively, downloads ask first. */
    @Test
    public void htmlPageLinks() {
        BaseActivity b = openGroup("Pages");
        WebView web = ModulePageView.getWebView(page(b, ModulePageView.class));
        waitFor(() -> shown(web) != null);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Each link appears in the page's HTML; the client claims it and hands it to the system as
        // an ACTION_VIEW intent carrying the same URI.
        for (String link : new String[] {"mailto:shop@example.com", "tel:10086", "geo:39.9,116.4"}) {
            assertTrue(shown(web).data.contains(link));
            assertTrue(client.shouldOverrideUrlLoading(web, link));
            Intent out = shadowOf(b).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, out.getAction());
            assertEquals(link, out.getDataString());
        }
        // false means the WebView itself loads this ordinary server page.
        assertFalse(client.shouldOverrideUrlLoading(web, SERVER + "/content/Search.aspx?q=garden"));
        shadowOf(web).getDownloadListener().onDownloadStart(SERVER + "/files/catalogue.pdf", "", "", "application/pdf", 13);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // A download starts nothing until the user confirms it.
        assertNull(shadowOf(b).peekNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SERVER + "/files/catalogue.pdf", shadowOf(b).getNextStartedActivity().getDataString());
        // A Show.aspx link carrying an ActionID is handled by the app, which opens the article
        // natively instead of in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, SERVER + "/content/Show.aspx?ZID=1&ActionID=1&SourceID=article-1"));
        assertEquals("Spring news", next(b).getTitle().toString());
    }

    /** The article with its toolbar, floating buttons, menu toggles that reload it, refresh, share and back. */
    @Test
    public void contentPageReadsAndToggles() throws Exception {
        BaseActivity b = openEntry("Article");
        ContentShowView c = page(b, ContentShowView.class);
        WebView web = b.findViewById(R.id.content_web);
        assertEquals("Spring news", b.getTitle().toString());
        assertEquals(SERVER, shown(web).baseUrl);
        assertTrue(shown(web).data.contains("New shirts arrived"));
        // Touching the article hides the toolbar and shows the floating menu and back buttons.
        touch(web, MotionEvent.ACTION_DOWN, 10, 10, SystemClock.uptimeMillis());
        assertEquals(View.GONE, c.toolbar.getVisibility());
        assertEquals(View.VISIBLE, c.menu.getVisibility());
        assertEquals(View.VISIBLE, c.goback.getVisibility());
        long down = SystemClock.uptimeMillis();
        touch(c.menu, MotionEvent.ACTION_DOWN, 5, 5, down);
        // Down and up at the same spot with one downTime make a tap, which brings the toolbar back
        // and hides the menu button.
        touch(c.menu, MotionEvent.ACTION_UP, 5, 5, down);
        assertEquals(View.VISIBLE, c.toolbar.getVisibility());
        assertEquals(View.GONE, c.menu.getVisibility());
        RoboMenu menu = new RoboMenu(b);
        // The menu is built into a fresh RoboMenu, so the titles show the current state of each
        // toggle.
        b.onPrepareOptionsMenu(menu);
        assertEquals(Arrays.asList(b.getString(R.string.menu_night_mode), b.getString(R.string.menu_no_images),
                b.getString(R.string.menu_original_layout), b.getString(R.string.dialog_close)), titles(menu));
        ((RoboMenuItem) menu.getItem(0)).click();
        waitFor(() -> shown(web).data.contains("background:#222"));
        ((RoboMenuItem) menu.getItem(2)).click();
        waitFor(() -> shown(web).data.contains("as first printed"));
        ((RoboMenuItem) menu.getItem(1)).click();
        // No images blocks network images in the WebView settings instead of changing the HTML.
        waitFor(() -> web.getSettings().getBlockNetworkImage());
        b.onPrepareOptionsMenu(menu);
        // Each toggle's title now offers the opposite choice, confirming all three states changed.
        assertEquals(Arrays.asList(b.getString(R.string.menu_day_mode), b.getString(R.string.menu_show_images),
                b.getString(R.string.menu_optimize_layout), b.getString(R.string.dialog_close)), titles(menu));
        b.findViewById(R.id.content_refresh).performClick();
        // The server counts each read of article-1: the first load, the three toggles that reload
        // it and this refresh make 5.
        waitFor(() -> server.store.byToken(AppConfig.loginString).extra.optJSONObject("reads").optInt("article-1") == 5);
        Uri[] picked = {null};
        ((FileChooserChromeClient) shadowOf(web).getWebChromeClient()).openFileChooser(u -> picked[0] = (Uri) u, "image/*", "");
        Intent chooser = shadowOf(b).getNextStartedActivityForResult().intent;
        shadowOf(b).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/1")));
        assertEquals("content://pics/1", String.valueOf(picked[0]));
        b.findViewById(R.id.content_share).performClick();
        Intent share = shadowOf(b).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Spring news", share.getStringExtra("Title"));
        b.findViewById(R.id.content_back).performClick();
        assertTrue(b.isFinishing());
    }

    private static ArrayList<String> titles(RoboMenu menu) {
        ArrayList<String> t = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++) {
            t.add(menu.getItem(i).getTitle().toString());
        }
        return t;
    }

    /** An image block loads each image (a broken one shows the fallback) and opens the viewer on the tapped one; avatars are round. */
    @Test
    public void imageBlockAndRoundAvatar() {
        BaseActivity b = openEntry("Article");
        ArrayList<SourceItem> items = new ArrayList<SourceItem>();
        // The second URL fails to load; the others are 60x60 images of a single colour named in
        // their path.
        for (String url : new String[] {"/img/cc0000_60x60.png", "/broken.png", "/img/00cc00_60x60.png", "/img/0000cc_60x60.png"}) {
            SourceItem s = new SourceItem();
            s.id = SERVER + url;
            items.add(s);
        }
        LayoutImageView block = new LayoutImageView(b);
        block.setImageResource(b, items);
        // Four images fill rows of 3, so there are 2 rows: 3 in the first, 1 in the second.
        assertEquals(2, block.getChildCount());
        ViewGroup row = (ViewGroup) block.getChildAt(0);
        assertEquals(3, row.getChildCount());
        ImageView broken = (ImageView) row.getChildAt(1);
        Bitmap fallback = ((BitmapDrawable) b.getResources().getDrawable(R.drawable.image_load_failed)).getBitmap();
        // Waits until the third image has loaded and the broken one shows the image_load_failed
        // bitmap, compared pixel by pixel with sameAs.
        waitFor(() -> shows((ImageView) row.getChildAt(2), 0x00cc00) && broken.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) broken.getDrawable()).getBitmap().sameAs(fallback));
        row.getChildAt(2).performClick();
        Intent viewer = shadowOf(b).getNextStartedActivity();
        assertEquals("cn.zhui.client844777.ImageViewerActivity", viewer.getComponent().getClassName());
        // The viewer gets the URL of the tapped image, not of the first one.
        assertEquals(SERVER + "/img/00cc00_60x60.png", viewer.getStringExtra("SourceID"));
        block.setImageResource(b, new ArrayList<SourceItem>(items.subList(0, 1)));
        // A single image is not spread over the whole width but takes two thirds of the screen.
        assertEquals(b.screenWidth * 2 / 3, block.getChildAt(0).getLayoutParams().width);

        RoundImageView avatar = new RoundImageView(b);
        b.imageLoader.loadImage(b, SERVER + "/img/3366cc_50x50.png", avatar, null, 50, 50, null, 0);
        waitFor(() -> shows(avatar, 0x3366cc));
        avatar.layout(0, 0, 50, 50);
        Bitmap drawn = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(drawn));
        // The corner pixel is fully transparent, so the avatar is clipped to a round shape.
        assertEquals(0, drawn.getPixel(1, 1));
        assertTrue(near(drawn.getPixel(25, 25), 0x3366cc));
    }

    /** A right swipe on the page is reported to the screen, except while a gallery past its first image is dragged. */
    @Test
    public void rightSwipeIsReported() {
        BaseActivity b = openEntry("Modules");
        ModulePageLayout l = modules(b);
        LayoutRelative root = b.contentLayout;
        // Both flags must be on, or the root would report no swipe at all.
        assertTrue(root.gestureEnabled && root.slideEnabled);
        int[] swipes = {0};
        root.setScrollCallback(() -> swipes[0]++);
        waitFor(() -> l.getHeight() > 0);
        GalleryPageView banner = (GalleryPageView) l.getChildAt(0);
        // The touch is made at the banner gallery's height, so the second gesture below lands on
        // that gallery.
        int y = banner.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, 20, y, down);
        // An 120-pixel move to the right, then further to 140, with little vertical change, is
        // seen as a right swipe.
        touch(root, MotionEvent.ACTION_MOVE, 120, y, down);
        touch(root, MotionEvent.ACTION_MOVE, 140, y, down);
        touch(root, MotionEvent.ACTION_UP, 140, y, down);
        assertEquals(1, swipes[0]);
        banner.gallery.setSelection(1);
        // The layout records per gallery whether it shows its first image; selecting image 1
        // clears it for gallery 0.
        waitFor(() -> !ModulePageLayout.getGalleryFirstStates(l).get(0));
        down = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, 20, y, down);
        touch(root, MotionEvent.ACTION_MOVE, 120, y, down);
        touch(root, MotionEvent.ACTION_MOVE, 140, y, down);
        touch(root, MotionEvent.ACTION_UP, 140, y, down);
        // The count stays at 1 because dragging a gallery away from its first image is left to the
        // gallery.
        assertEquals(1, swipes[0]);
    }

    /** Back on a page opened with openMode 1, 6, 7 or 8 asks first and OK leaves as the mode says; other pages go back at once. */
    @Test
    public void backAsksOnPagesOpenedWithAnExitMode() {
        // Garden tips itself opens with mode 1; each later pass relaunches that page with the next
        // mode, and the final 0 is the case with no question.
        int[] modes = {1, 6, 7, 8, 0};
        BaseActivity b = openEntry("Garden tips");
        for (int i = 0; i < modes.length; i++) {
            if (i > 0) {
                b.viewConfig.openMode = modes[i];
                ActionLauncher.launch(b, b.viewConfig, null);
                b = next(b);
            }
            // Resetting makes a null latest dialog mean this back press asked nothing.
            ShadowAlertDialog.reset();
            b.onBackPressed();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(modes[i] != 0, d != null);
            if (d != null) {
                assertEquals(b.getString(R.string.exit_confirm), shadowOf(d).getMessage().toString());
                d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent home = shadowOf(b).getNextStartedActivity();
            // Modes below 7 (0, 1 and 6) finish the page; 7 and 8 start home instead, and only 8
            // asks home to reload through its RELOAD extra.
            assertEquals(modes[i] < 7, b.isFinishing());
            // Only mode 6 sets a result code, 2; every other mode leaves it at 0.
            assertEquals(modes[i] == 6 ? 2 : 0, shadowOf(b).getResultCode());
            assertEquals(modes[i] >= 7, home != null && home.getComponent().getClassName().equals(main.class.getName()));
            assertEquals(modes[i] == 8, home != null && home.getBooleanExtra("RELOAD", false));
        }
    }
}
