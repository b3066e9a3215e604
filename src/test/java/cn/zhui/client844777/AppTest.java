/*
 * Shared base for Robolectric app tests. Each test gets its own ShopServer, started before it and
 * stopped after it. Subclasses drive the app through helpers that build activities, follow the
 * intent one activity starts into the next, and search view trees. Work the app hands to
 * background threads is awaited by polling a condition while stepping the paused main looper, so
 * that callbacks posted back to the main thread actually run. startApp or another activity must
 * exist first, because every navigation helper starts from an existing activity.
 */
package cn.zhui.client844777;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.zhui.client844777.view.WeShopDetailPageView;
import standin.ShopServer;
import standin.User;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;

/**
 * Base of the app tests: a fresh stand-in server on 127.0.0.1:18080 for each test, and helpers to
 * start the app and wait for its worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Replaced by startServer before every test, so routes or data one test changes never reach
     * the next.
     */
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Binds the fixed port 18080 each time, and stopServer after every test frees it for the
        // next one.
        server = ShopServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time because idleFor only advances the looper's own clock,
        // which does not bound real worker threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Advancing the looper clock by 100 ms runs delayed main-thread messages such as
            // results posted by workers, and the 20 ms sleep then gives those workers real time to
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the work that satisfied the condition posted, so callers see
        // the UI fully updated.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as the launcher does and waits until the home screen shows. */
    protected main startApp() {
        // setup() takes the activity through create, start, resume and visible, as a launcher
        // start would.
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        main a = controller.get();
        // Home counts as shown once page data is loaded and the splash view is no longer VISIBLE,
        // whether it is GONE or INVISIBLE.
        waitFor(() -> main.getPageData(a) != null && main.getSplashView(a).getVisibility() != android.view.View.VISIBLE);
        return a;
    }

    /** Logs the app in as a seeded user, as a stored login does. */
    protected User loginAs(String name) {
        User u = server.store.byName(name);
        // The app sends this static token as its login, so the name must be one the store was
        // seeded with.
        AppConfig.loginString = u.token;
        return u;
    }

    /** The activity the given one started last, created and resumed. */
    protected static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started activity can be taken only
        // once.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        // The match is by exact class name, so a subclass of type is rejected.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        // The app's own intent is reused, so the new activity receives whatever extras the app put
        // in it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The first view of a type under root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and parent before children, so the outermost match wins, and the method
        // returns null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T t = find(((ViewGroup) root).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * The gallery's auto-scroll thread runs on; its animated moves would never end inside a plain
     * idle() of the paused test looper (its clock stands still), so they are made instant here.
     */
    static WeShopDetailPageView stillGallery(WeShopDetailPageView d) {
        WeShopDetailPageView.getGallery(d).setAnimationDuration(0);
        return d;
    }

    /** Opens the goods page of this item from the given screen (route 201, ItemDetailTask). */
    protected static WeShopDetailPageView openGoods(Activity from, String itemId) {
        ActionItem goods = new ActionItem();
        goods.zid = 1;
        goods.actionId = 201;
        goods.sourceId = itemId;
        // The launcher may start the page from a task or thread, so next() waits for the intent
        // instead of reading it at once.
        ActionLauncher.launch(from, goods, null);
        return stillGallery(find(next(from, BaseActivity.class).contentLayout, WeShopDetailPageView.class));
    }

    protected static String text(View root, int id) {
        // Throws if root has no view with this id or if that view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity that from started next, once it has been started (tasks and threads start it later). */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent in place, so startedActivity can still consume it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return startedActivity(from, type);
    }
}
