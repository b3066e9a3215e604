/*
 * Shows one chat history as a list that grows at the top with older pages, with an input bar and
 * an image preview panel below it. setup inflates the layout, resets paging to page 1 of 1, copies
 * the first result's images and renders the first page at once by running a HistoryListUpdater on
 * the calling thread. Later pages go through one HistoryLoadTask that is created in setup and
 * handed out by getLoadTask. When a page arrives, onHistoryLoaded appends its images and posts a
 * fresh updater to the UI handler. All state sits in private fields behind static getters and
 * setters, so the listeners, the task and the updater share it.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.DismissClickListener2;
import unnamed.HistoryListUpdater;
import unnamed.HistoryLoadTask;
import unnamed.HistoryScrollListener;
import unnamed.ImageItem;
import unnamed.MessageAdapter;
import unnamed.MessageListHolder;
import unnamed.MessageResult;
import unnamed.NoOpClickListener;
import unnamed.ResultOkCallback;

/** One conversation: chat bubbles, older pages at the top, the input bar and an image preview panel. */
public final class WeShopMessageHistroyListView extends LinearLayout {
    /**
     * Public, and never assigned anywhere in this class.
     */
    public MessageAdapter adapter;
    private BaseActivity activity;
    private ActionItem contact;
    private Handler uiHandler;
    private MessageResult history;
    /**
     * loading, page and pageCount are read and changed only through the static accessors; page
     * starts at 1.
     */
    private boolean loading;
    private int page;
    private int pageCount;
    private ArrayList messages;
    private ArrayList<ImageItem> images;
    private SimpleDateFormat dateFormat;
    /**
     * previousTime and lastTime start as empty strings and change only through their setters.
     */
    private String previousTime;
    private String lastTime;
    private Runnable loadTask;
    private MessageListHolder inputBar;
    private ListView listView;

    public WeShopMessageHistroyListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WeShopMessageHistroyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setup(BaseActivity activity, MessageResult first, ActionItem contact) {
        // Inflated before anything else so that the findViewById calls below find the layout's
        // views.
        LayoutInflater.from(activity).inflate(R.layout.weshop_message_history, this, true);
        this.activity = activity;
        this.contact = contact;
        this.uiHandler = new Handler();
        this.history = first;
        this.page = 1;
        this.pageCount = 1;
        this.messages = new ArrayList();
        // A copy of the first page's image list, which onHistoryLoaded extends with each later
        // page; first.images must not be null, because the copy constructor throws on null.
        this.images = new ArrayList<ImageItem>(first.images);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.previousTime = "";
        this.lastTime = "";
        // A single task instance is created here and returned by getLoadTask on every request.
        this.loadTask = new HistoryLoadTask(this);
        this.listView = (ListView) findViewById(R.id.message_history_list);
        this.listView.setOnScrollListener(new HistoryScrollListener(this));
        this.inputBar = new MessageListHolder(this, (EditText) findViewById(R.id.message_input));
        findViewById(R.id.message_send).setOnClickListener(this.inputBar);
        findViewById(R.id.message_preview_panel).setOnClickListener(new NoOpClickListener(this));
        // Both callbacks registered on the activity receive this view so they can reach its
        // fields.
        activity.setFinishCallback(new ResultOkCallback(this));
        activity.setResultCodeCallback(new ActivityResultCallback(this));
        // Runs synchronously on the caller's thread for the first page; later pages are posted
        // through uiHandler instead.
        new HistoryListUpdater(this).run();
    }

    public static BaseActivity getActivity(WeShopMessageHistroyListView v) {
        return v.activity;
    }

    public static Handler getUiHandler(WeShopMessageHistroyListView v) {
        return v.uiHandler;
    }

    public static ActionItem getContact(WeShopMessageHistroyListView v) {
        return v.contact;
    }

    public static MessageResult getHistory(WeShopMessageHistroyListView v) {
        return v.history;
    }

    public static void setHistory(WeShopMessageHistroyListView v, MessageResult r) {
        v.history = r;
    }

    /** Called on the worker thread after an older page loaded: shows it on the UI thread. */
    public static void onHistoryLoaded(WeShopMessageHistroyListView v) {
        // history must already hold the new page, so setHistory has to be called before this
        // method.
        v.images.addAll(v.history.images);
        // Views may only change on the UI thread, so the list update is posted instead of being
        // run here.
        v.uiHandler.post(new HistoryListUpdater(v));
    }

    public static boolean isLoading(WeShopMessageHistroyListView v) {
        return v.loading;
    }

    public static void setLoading(WeShopMessageHistroyListView v, boolean loading) {
        v.loading = loading;
    }

    public static int getPage(WeShopMessageHistroyListView v) {
        return v.page;
    }

    public static void setPage(WeShopMessageHistroyListView v, int page) {
        v.page = page;
    }

    /**
     * Adds one without checking against pageCount.
     */
    public static void nextPage(WeShopMessageHistroyListView v) {
        v.page++;
    }

    public static int getPageCount(WeShopMessageHistroyListView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopMessageHistroyListView v, int n) {
        v.pageCount = n;
    }

    /** The rows shown, oldest at index 0. */
    public static ArrayList getMessages(WeShopMessageHistroyListView v) {
        return v.messages;
    }

    public static ListView getMessageListView(WeShopMessageHistroyListView v) {
        return v.listView;
    }

    public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView v) {
        return v.dateFormat;
    }

    public static String getPreviousTime(WeShopMessageHistroyListView v) {
        return v.previousTime;
    }

    public static void setPreviousTime(WeShopMessageHistroyListView v, String t) {
        v.previousTime = t;
    }

    public static String getLastTime(WeShopMessageHistroyListView v) {
        return v.lastTime;
    }

    public static void setLastTime(WeShopMessageHistroyListView v, String t) {
        v.lastTime = t;
    }

    public static Runnable getLoadTask(WeShopMessageHistroyListView v) {
        return v.loadTask;
    }

    public static MessageListHolder getInputBar(WeShopMessageHistroyListView v) {
        return v.inputBar;
    }

    public static ArrayList<ImageItem> getImages(WeShopMessageHistroyListView v) {
        return v.images;
    }

    /**
     * The preview panel and its parts are looked up with findViewById on every call, not cached.
     */
    public static View getPreviewPanel(WeShopMessageHistroyListView v) {
        return v.findViewById(R.id.message_preview_panel);
    }

    public static ImageView getPreviewImage(WeShopMessageHistroyListView v) {
        return (ImageView) v.findViewById(R.id.message_preview_image);
    }

    public static TextView getPreviewTitle(WeShopMessageHistroyListView v) {
        return (TextView) v.findViewById(R.id.message_preview_title);
    }

    public static TextView getPreviewDescription(WeShopMessageHistroyListView v) {
        return (TextView) v.findViewById(R.id.message_preview_desc);
    }

    public static View getCloseView(WeShopMessageHistroyListView v) {
        return v.findViewById(R.id.message_preview_close);
    }

    public static View getArrowView(WeShopMessageHistroyListView v) {
        return v.findViewById(R.id.message_preview_arrow);
    }

    /**
     * Error dialog with a single OK button whose listener receives this view.
     */
    public static void showError(WeShopMessageHistroyListView v, BaseActivity a, String msg) {
        new AlertDialog.Builder(a).setMessage(msg).setPositiveButton(android.R.string.ok, new DismissClickListener2(v)).show();
    }
}
