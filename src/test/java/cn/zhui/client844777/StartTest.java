/*
 * Robolectric tests that start the app's main activity against a local ShopServer held in server,
 * a field this class inherits from AppTest. Each test starts main through startApp or a
 * Robolectric ActivityController, then polls with waitFor, because home data and images load
 * asynchronously. Only after that does it check widgets, dialogs or the intents that were started.
 * The home JSON in server.store.seed is both the expected data and the input, so any edit to it
 * must come before the activity starts. Native graphics mode makes root.draw paint real pixels for
 * the saved screenshot.
 */
package cn.zhui.client844777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ShopServer;
import standin.User;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.ResultGroup;

/** The start: registration, the home screen, the splash and the failed load. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /** The start command: shows the home screen from the stand-in, prints it and saves a screenshot. */
    @Test
    public void startShowsHome() throws Exception {
        main a = startApp();
        // The login preferences hold the token under loginstr, and the default is "" when it is
        // absent; because this test stores no token, the app must have registered itself with the
        // server.
        String token = a.getSharedPreferences("login", 0).getString("loginstr", "");
        assertNotNull("auto registration stored a token", server.store.byToken(token));
        assertEquals(token, AppConfig.loginString);
        TextView title = a.findViewById(R.id.main_title);
        assertEquals(server.store.seed.getJSONObject("home").getString("title"), title.getText().toString());
        GridView grid = a.findViewById(R.id.main_menu_grid);
        ListView groups = a.findViewById(R.id.main_groups);
        int items = server.store.seed.getJSONObject("home").getJSONArray("items").length();
        // One grid entry must exist for each item in the seed home, so adding seed items changes
        // the expected count.
        assertEquals(items, grid.getAdapter().getCount());
        StringBuilder shown = new StringBuilder("Home screen: " + title.getText() + "\n  entries:");
        // getChildCount counts only the children that are laid out, not the adapter's full count,
        // so the printed list can be shorter than the number of items.
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.append(" [").append(((TextView) grid.getChildAt(i).findViewById(R.id.desc)).getText()).append("]");
        }
        shown.append("\n  groups:");
        for (int i = 0; i < groups.getChildCount(); i++) {
            shown.append(" [").append(((TextView) groups.getChildAt(i).findViewById(R.id.desc)).getText()).append("]");
        }
        System.out.println(shown);
        // Each icon must have a loaded drawable with a nonzero width before drawing; otherwise the
        // screenshot would show empty slots.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView icon = grid.getChildAt(i).findViewById(R.id.iv);
            waitFor(() -> icon.getDrawable() != null && icon.getDrawable().getIntrinsicWidth() > 0);
        }
        View root = a.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which a root that is not yet laid out would
        // report, so both sides are at least 1 pixel.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // mkdirs creates the target folder so that FileOutputStream can open the file, and it does
        // nothing when the folder already exists.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(grid.getChildCount() > 0);
    }

    /** A failed home load offers Retry and Exit; Retry loads the home again. */
    @Test
    public void failedLoadRetries() throws Exception {
        User alice = server.store.byName("alice");
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", alice.token).commit();
        // The port is read before stop, so the restarted server listens where the app already
        // sends its requests, while the stopped server makes the first home load fail.
        int port = server.port();
        server.stop();
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        main a = controller.get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The server must be back before Retry is clicked, and assigning it to server lets the
        // rest of the test use the new instance.
        server = ShopServer.start(port);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.getPageData(a) != null && main.getSplashView(a).getVisibility() == View.GONE);
        assertEquals(alice.token, AppConfig.loginString);
        assertTrue(((GridView) a.findViewById(R.id.main_menu_grid)).getAdapter().getCount() > 0);
    }

    /** The splash image shows for its time; a tap opens its first action and hides it at once. */
    @Test
    public void splashTapOpensItsAction() {
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        main a = controller.get();
        ImageView icon = a.findViewById(R.id.main_splash_icon);
        // Both the image and a click listener must be present, because performClick on a view
        // without a listener does nothing.
        waitFor(() -> icon.getDrawable() != null && icon.hasOnClickListeners());
        assertEquals(View.VISIBLE, main.getSplashView(a).getVisibility());
        icon.performClick();
        // No wait is used here: the tap hides the splash synchronously, and the seed splash
        // action's intent names main itself.
        assertEquals(View.GONE, main.getSplashView(a).getVisibility());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
    }

    /** A splash and a banner image as wide as their place (60% of the screen) show. */
    @Test
    public void imagesAsWideAsTheirPlaceShow() throws Exception {
        // The width is computed with integer arithmetic; for example, a 320-pixel-wide screen
        // gives 320 * 60 / 100 = 192.
        int w = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels * 60 / 100;
        org.json.JSONObject home = server.store.seed.getJSONObject("home");
        // The image path carries w, so the served image is exactly as wide as its place; this seed
        // edit must come before startApp, or the app would load the unedited home.
        home.getJSONObject("splash").put("imageUrl", "/img/3366cc_" + w + "x100.png");
        for (int i = 0; i < home.getJSONArray("items").length(); i++) {
            if (home.getJSONArray("items").getJSONObject(i).getString("title").equals("News full screen")) {
                home.getJSONArray("items").getJSONObject(i).getJSONObject("splash").put("imageUrl", "/img/993366_" + w + "x60.png");
            }
        }
        main a = startApp();
        ImageView splash = a.findViewById(R.id.main_splash_icon);
        waitFor(() -> splash.getDrawable() != null);
        // An unrecycled bitmap shows that the drawable still holds usable pixels after the image
        // was fitted to its place.
        assertFalse(((android.graphics.drawable.BitmapDrawable) splash.getDrawable()).getBitmap().isRecycled());
        GridView grid = a.findViewById(R.id.main_menu_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((ActionItem) grid.getAdapter().getItem(i)).title.equals("News full screen")) {
                // The adapter item is launched through ActionLauncher, so the result does not
                // depend on which grid children are laid out.
                ActionLauncher.launch(a, (ActionItem) grid.getAdapter().getItem(i), null);
            }
        }
        HtmlModeActivity h = startedActivity(a, HtmlModeActivity.class);
        waitFor(() -> HtmlModeActivity.isBannerShown(h));
        assertFalse(((android.graphics.drawable.BitmapDrawable) ((ImageView) HtmlModeActivity.getBannerView(h)).getDrawable()).getBitmap().isRecycled());
    }

    /** A home entry opens through the router; a group of several entries opens them as tabs under a title bar with Back and More. */
    @Test
    public void groupOpensAsTabs() {
        main a = startApp();
        ListView groups = a.findViewById(R.id.main_groups);
        // If several groups are titled Shop, the last one wins; if none is, shop stays -1.
        int shop = -1;
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            if (((ResultGroup) groups.getAdapter().getItem(i)).title.equals("Shop")) {
                shop = i;
            }
        }
        // The view argument is null, and both the position and the id are the group's index.
        groups.performItemClick(null, shop, shop);
        BaseActivity page = startedActivity(a, BaseActivity.class);
        LinearLayout tabs = page.findViewById(R.id.tab_container);
        assertEquals(((ResultGroup) groups.getAdapter().getItem(shop)).items.size(), tabs.getChildCount());
        assertEquals("Shop", ((TextView) tabs.getChildAt(0)).getText().toString());
        View bar = page.findViewById(R.id.title_bar);
        assertEquals("Back", text(bar, R.id.btn_back));
        assertEquals("More", text(bar, R.id.btn_more));
        // The first tab's page loads as the single child of contentLayout.
        waitFor(() -> page.contentLayout.getChildCount() == 1);
        // Tapping the third tab requires a group of at least three entries; it adds a second page
        // instead of replacing the first, which is hidden with GONE while the title bar shows the
        // new entry's title.
        tabs.getChildAt(2).performClick();
        waitFor(() -> page.contentLayout.getChildCount() == 2);
        assertEquals(View.GONE, page.contentLayout.getChildAt(0).getVisibility());
        assertEquals("Comments to approve", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
    }

    /** Home brings the start screen back to the top; RELOAD loads its content again. */
    @Test
    public void homeAndReload() {
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        main a = controller.get();
        waitFor(() -> main.getPageData(a) != null && main.getSplashView(a).getVisibility() == View.GONE);
        ActionItem home = new ActionItem();
        // Only actionId is set, and the launcher must produce exactly these two flags; with
        // SINGLE_TOP, Android hands the intent to the running main instead of creating a new one.
        home.actionId = 100;
        ActionLauncher.launch(a, home, null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        // Home requests are counted before the intent is delivered, so exactly one more request
        // proves that RELOAD caused a single new load.
        int loads = homeLoads();
        // newIntent delivers the intent to the existing activity; the test passes once the extra
        // home request is logged and the progress view is hidden.
        controller.newIntent(intent.putExtra("RELOAD", true));
        waitFor(() -> homeLoads() == loads + 1 && a.findViewById(R.id.main_splash_progress).getVisibility() == View.GONE);
    }

    /**
     * This counts logged requests whose path is /content/Home, ignoring case, and streams the log
     * under its own monitor so the count does not interleave with other code that locks it.
     */
    private int homeLoads() {
        synchronized (server.log) {
            return (int) server.log.stream().filter(r -> r.path.equalsIgnoreCase("/content/Home")).count();
        }
    }
}
