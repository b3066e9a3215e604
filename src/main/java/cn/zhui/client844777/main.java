/*
 * The start screen. onCreate wires the views and starts a StartupRunnable on a new thread.
 * loadContent, meant for that thread, fetches the home page, posts showHome to the UI thread
 * through the static handler, may wait on the static latch while a splash image loads, and then
 * schedules the splash fade-out. onActivityResult counts the latch down in every case, so a
 * waiting thread is released. Static accessors that take the activity expose its state to the
 * helper runnables and listeners.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.zhui.client844777.view.BaseMenuBar;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.DownloadPromptListener;
import unnamed.FadeOutRunnable;
import unnamed.GroupItemClickListener;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.LoadIconTask2;
import unnamed.MainPageData;
import unnamed.OpenGroupRunnable;
import unnamed.OpenItemRunnable;
import unnamed.PrefStore;
import unnamed.ResultGroup;
import unnamed.ResultListAdapter;
import unnamed.StartServicesRunnable;
import unnamed.StartupRunnable;

/**
 * The start screen: splash, login or registration, then the home entries and groups.
 */
public final class main extends Activity {
    /**
     * Static, so the login flag outlives any one instance of the activity.
     */
    public static boolean isLoggedIn;
    public static String pushToken = "";
    /**
     * Created in onCreate on the UI thread, so runnables posted through it run on the UI thread.
     * It is null until the first onCreate.
     */
    private static Handler handler;
    /**
     * Replaced rather than reset: onCreate and loadContent each install a new latch. A countdown
     * therefore reaches only the latch that is current when getLatch is called.
     */
    private static CountDownLatch latch = new CountDownLatch(1);
    private static PrefStore spUtil;

    public ImageLoader imageLoader;
    private TextView titleView;
    private ListView groupList;
    private GridView menuGrid;
    private WebView webView;
    private BaseMenuBar menuBar;
    private View splashView;
    private ImageView splashIcon;
    private View splashProgress;
    private ResultListAdapter adapter;
    private StartupRunnable startupRunnable;
    private FadeOutRunnable hideSplashRunnable;
    private PrefStore prefStore;
    private MainPageData pageData;
    /**
     * Reset to false before each load. If it is true when the splash wait ends, the splash stays
     * for its configured seconds; otherwise it hides at once.
     */
    private boolean iconLoaded;
    /**
     * Written on whichever thread calls setLoading, including worker threads.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        MyApplication.currentActivity = this;
        this.titleView = (TextView) findViewById(R.id.main_title);
        this.groupList = (ListView) findViewById(R.id.main_groups);
        this.menuGrid = (GridView) findViewById(R.id.main_menu_grid);
        this.webView = (WebView) findViewById(R.id.main_web);
        this.menuBar = (BaseMenuBar) findViewById(R.id.main_menu_bar);
        this.splashView = findViewById(R.id.main_splash);
        this.splashIcon = (ImageView) findViewById(R.id.main_splash_icon);
        this.splashProgress = findViewById(R.id.main_splash_progress);
        GroupItemClickListener groupClick = new GroupItemClickListener(this);
        this.groupList.setOnItemClickListener(groupClick);
        this.menuGrid.setOnItemClickListener(groupClick);
        this.webView.setDownloadListener(new DownloadPromptListener(this));
        // Each onCreate recreates both the handler and the latch, so the newest instance takes
        // over both statics.
        handler = new Handler();
        latch = new CountDownLatch(1);
        this.imageLoader = new ImageLoader(this);
        this.hideSplashRunnable = new FadeOutRunnable(this);
        spUtil = new PrefStore(getSharedPreferences("cn.zhui.client844777_preferences", MODE_PRIVATE));
        // The device's ANDROID_ID serves as the push token.
        pushToken = String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        this.startupRunnable = new StartupRunnable(this);
        // Startup runs off the UI thread because loadContent makes a network request and may block
        // for up to 10 seconds.
        new Thread(this.startupRunnable).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.currentActivity = this;
        // The adapter is null until showHome first runs. After that, the grid redraws each time
        // the screen comes back.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, and showHome reads it for an alarm item after a
        // reload.
        setIntent(intent);
        // A RELOAD extra reruns the whole startup on a new thread with the progress shown. Without
        // it, an alarm's item opens on the UI thread.
        if (intent.getBooleanExtra("RELOAD", false)) {
            setLoading(this, true);
            new Thread(this.startupRunnable).start();
        } else if (alarmItem(intent) != null) {
            handler.post(new OpenItemRunnable(this, alarmItem(intent)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. On success, the saved login string is loaded into
        // AppConfig, the user is marked as logged in, and afterLogin starts the services.
        if (requestCode != 1) {
            return;
        }
        if (resultCode == RESULT_OK) {
            AppConfig.loginString = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
            isLoggedIn = true;
            afterLogin(this);
            // The latch is counted down in both branches, so a thread waiting on it is released
            // even for a cancelled result. A cancel then also finishes the activity.
            getLatch().countDown();
        } else {
            getLatch().countDown();
            finish();
        }
    }

    /** The item an alarm's Open button asks for, or null. */
    private static ActionItem alarmItem(Intent intent) {
        // Either extra is enough. Missing extras read as 0, so an absent SCID gives the source id
        // "0".
        if (!intent.hasExtra("ZhuiType") && !intent.hasExtra("ZhuiID")) {
            return null;
        }
        ActionItem item = new ActionItem();
        item.zid = intent.getIntExtra("ZhuiType", 0);
        item.actionId = intent.getIntExtra("ZhuiID", 0);
        item.sourceId = String.valueOf(intent.getIntExtra("SCID", 0));
        return item;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    public static PrefStore getSpUtil() {
        return spUtil;
    }

    public static MainPageData getPageData(main a) {
        return a.pageData;
    }

    public static View getSplashView(main a) {
        return a.splashView;
    }

    public static Runnable getHideSplashRunnable(main a) {
        return a.hideSplashRunnable;
    }

    public static AdapterView getMenuGrid(main a) {
        return a.menuGrid;
    }

    public static StartupRunnable getStartupRunnable(main a) {
        return a.startupRunnable;
    }

    public static PrefStore getPrefStore(main a) {
        return a.prefStore;
    }

    public static void setPrefStore(main a, PrefStore store) {
        a.prefStore = store;
    }

    public static void setIconLoaded(main a, boolean loaded) {
        a.iconLoaded = loaded;
    }

    public static boolean shouldShowBadge(main a) {
        return a.pageData.showBadge;
    }

    /** Called from the worker thread: the progress bar is changed through the handler. */
    public static void setLoading(final main a, final boolean loading) {
        a.loading = loading;
        handler.post(new Runnable() {
            @Override
            public void run() {
                a.splashProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static boolean isServiceRunning(Context c, String className) {
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks through at most 100 running services and matches by full class name.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(100)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static void afterLogin(Context c) {
        // Runs on a fresh thread, so callers on the UI thread are not blocked.
        new Thread(new StartServicesRunnable(c)).start();
    }

    /** Runs on the startup thread: loads the home page, shows it and ends the splash. */
    public static void loadContent(final main a) throws Exception {
        // The home page URL joins the server base, the page suffix and the common query
        // parameters.
        String url = AppConfig.getServerUrl(a, "") + "/content/Home." + AppConfig.pageSuffix + "?" + AppConfig.getCommonParams(a);
        final MainPageData page = new MainPageData(HttpClient.request(a, url, 0, true, false));
        // A failed status becomes an exception carrying the server's message. In that case
        // pageData and the shared MyApplication values keep their earlier values.
        if (!page.status.success) {
            throw new Exception(page.status.message);
        }
        a.pageData = page;
        MyApplication.templateId = page.templateId;
        MyApplication.newMessageCount = page.newMessageCount;
        MyApplication.primarySourceId = page.primarySourceId;
        MyApplication.secondarySourceId = page.secondarySourceId;
        // Reset so that an earlier load's flag cannot lengthen this splash.
        a.iconLoaded = false;
        final boolean hasSplash = page.splash.imageUrl.length() > 0;
        if (hasSplash) {
            // A fresh latch for this splash only. Without a splash image, no wait happens at all.
            latch = new CountDownLatch(1);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                a.showHome(page);
                if (hasSplash) {
                    new LoadIconTask2(a, a, a.splashIcon, page.splash.actions)
                            .execute(new String[]{ApiClient.getImageUrl(a, page.splash.imageUrl, 0, 0)});
                }
            }
        });
        if (hasSplash) {
            // The wait ends when the latch is counted down or after 10 seconds, whichever comes
            // first. A timeout is not treated as an error.
            latch.await(10, TimeUnit.SECONDS);
        }
        // With the icon loaded and showSeconds 3, the fade-out is posted 3000 ms later; otherwise
        // it runs at once. The long multiplier keeps the product in long arithmetic.
        handler.postDelayed(a.hideSplashRunnable, a.iconLoaded ? page.splash.showSeconds * 1000L : 0L);
        setLoading(a, false);
    }

    private void showHome(MainPageData page) {
        this.titleView.setText(page.title);
        // Copies the list so the extra trailing cell does not change page.items, which the menu
        // bar receives unchanged.
        ArrayList items = new ArrayList(page.items);
        // For every template id except 26, an empty ActionItem is added as a final grid cell.
        if (page.templateId != 26) {
            items.add(new ActionItem());
        }
        this.adapter = new ResultListAdapter(this, this, items);
        this.menuGrid.setAdapter(this.adapter);
        this.groupList.setAdapter(new GroupAdapter(page.groups));
        this.menuBar.setData(this, page.items, page.title);
        if (page.url.length() > 0) {
            this.webView.setVisibility(View.VISIBLE);
            this.webView.loadUrl(page.url);
        }
        // With exactly one group and no items, that group opens directly instead of showing a home
        // screen with a single entry.
        if (page.groups.size() == 1 && page.items.isEmpty()) {
            handler.post(new OpenGroupRunnable(this, (ResultGroup) page.groups.get(0)));
        }
        // An alarm item in the current intent is posted, so it opens after the home views are in
        // place.
        ActionItem alarm = alarmItem(getIntent());
        if (alarm != null) {
            handler.post(new OpenItemRunnable(this, alarm));
        }
    }

    /** The home groups, each drawn as a home cell. */
    private final class GroupAdapter extends BaseAdapter {
        private final ArrayList groups;

        GroupAdapter(ArrayList groups) {
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return this.groups.size();
        }

        @Override
        public Object getItem(int position) {
            return this.groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a cell only when no recycled one is given. Title and icon are set on every
            // call, so a reused cell never shows the previous group.
            if (convertView == null) {
                convertView = LayoutInflater.from(main.this).inflate(R.layout.home_cell, parent, false);
            }
            ResultGroup group = (ResultGroup) this.groups.get(position);
            ((TextView) convertView.findViewById(R.id.desc)).setText(group.title);
            ImageView icon = (ImageView) convertView.findViewById(R.id.iv);
            // The icon is requested anew for every bind. The loader receives the cell's ImageView,
            // so a recycled cell gets the new group's icon.
            main.this.imageLoader.loadImage(main.this, ApiClient.getImageUrl(main.this, group.iconUrl, 0, 0), icon, null, 0, 0, null, 0);
            return convertView;
        }
    }
}
