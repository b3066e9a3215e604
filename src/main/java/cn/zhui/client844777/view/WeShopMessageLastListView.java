/*
 * Shows the list of latest conversations and loads further pages as the list scrolls. setMessages
 * inflates the layout, hides a footer under the list, stores the first result and its page count,
 * builds the adapter over an empty list and renders the first result by running a
 * MessageListUpdater on the calling thread. Later pages run through one LastListLoadTask.
 * onListLoaded refreshes pageCount from the new response, clears loading and posts a new updater
 * to the UI handler. showError also clears loading and hides the footer, so a failed page can be
 * requested again; static accessors share these fields with the listeners and tasks.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.LastListLoadTask;
import unnamed.LastListResultListener;
import unnamed.LastListScrollListener;
import unnamed.MessageDismissListener;
import unnamed.MessageItem;
import unnamed.MessageListAdapter;
import unnamed.MessageListResult;
import unnamed.MessageListUpdater;

/** The conversations list: one row per partner, more pages on scroll, reloaded on return from a chat. */
public final class WeShopMessageLastListView extends LinearLayout {
    private BaseActivity activity;
    private Handler uiHandler;
    private boolean loading;
    private int page;
    private int pageCount;
    private MessageListResult response;
    private ArrayList<MessageItem> messages;
    private MessageListAdapter adapter;
    private ListView listView;
    private View footer;
    private Runnable loadTask;
    private SimpleDateFormat timeParser;
    private SimpleDateFormat timeFormat;

    public WeShopMessageLastListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WeShopMessageLastListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMessages(BaseActivity activity, MessageListResult result) {
        LayoutInflater.from(activity).inflate(R.layout.weshop_message_last_list, this, true);
        this.activity = activity;
        this.uiHandler = new Handler();
        this.listView = (ListView) findViewById(R.id.message_last_list);
        // Inflated with the list as parent but not attached, so its layout params suit the list;
        // addFooterView attaches it.
        this.footer = LayoutInflater.from(activity).inflate(R.layout.list_footer, this.listView, false);
        this.footer.setVisibility(View.GONE);
        // Added before setAdapter, which older ListView versions require for footers; the false
        // argument makes the footer unselectable.
        this.listView.addFooterView(this.footer, null, false);
        this.page = 1;
        this.response = result;
        // pageCount comes from the first result, so result.paging must not be null here.
        this.pageCount = result.paging.pageCount;
        this.messages = new ArrayList<MessageItem>();
        // timeParser reads full timestamps, and timeFormat shows them again as month-day
        // hour:minute.
        this.timeParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.timeFormat = new SimpleDateFormat("MM-dd HH:mm");
        this.loadTask = new LastListLoadTask(this);
        // getActionItem reads activity.viewConfig, so this.activity must already be set before
        // this line.
        this.adapter = new MessageListAdapter(this, activity, getActionItem(this), this.messages);
        this.listView.setAdapter(this.adapter);
        final LastListScrollListener scroll = new LastListScrollListener(this);
        // Only scroll positions matter here: state changes are ignored, and onScroll is passed on
        // without the view.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                scroll.onScroll(first, visible, total);
            }
        });
        activity.setActivityResultListener(new LastListResultListener(this));
        // The first page is rendered synchronously here; later pages arrive through onListLoaded.
        new MessageListUpdater(this).run();
    }

    public static BaseActivity getActivity(WeShopMessageLastListView v) {
        return v.activity;
    }

    public static Handler getUiHandler(WeShopMessageLastListView v) {
        return v.uiHandler;
    }

    public static boolean isLoading(WeShopMessageLastListView v) {
        return v.loading;
    }

    public static void setLoading(WeShopMessageLastListView v, boolean loading) {
        v.loading = loading;
    }

    public static int getPage(WeShopMessageLastListView v) {
        return v.page;
    }

    public static void setPage(WeShopMessageLastListView v, int page) {
        v.page = page;
    }

    public static void nextPage(WeShopMessageLastListView v) {
        v.page++;
    }

    public static int getPageCount(WeShopMessageLastListView v) {
        return v.pageCount;
    }

    public static MessageListResult getResponse(WeShopMessageLastListView v) {
        return v.response;
    }

    public static void setResponse(WeShopMessageLastListView v, MessageListResult r) {
        v.response = r;
    }

    /** Called on the worker thread after a page loaded: shows it on the UI thread. */
    public static void onListLoaded(WeShopMessageLastListView v) {
        // pageCount is refreshed from each new response, so it always follows the latest paging
        // data.
        v.pageCount = v.response.paging.pageCount;
        // Cleared before the post, so another page can be requested as soon as this one is handed
        // off.
        v.loading = false;
        v.uiHandler.post(new MessageListUpdater(v));
    }

    public static ArrayList<MessageItem> getMessageList(WeShopMessageLastListView v) {
        return v.messages;
    }

    public static MessageListAdapter getAdapter(WeShopMessageLastListView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopMessageLastListView v, MessageListAdapter a) {
        v.adapter = a;
    }

    public static ListView getListView(WeShopMessageLastListView v) {
        return v.listView;
    }

    public static Runnable getLoadTask(WeShopMessageLastListView v) {
        return v.loadTask;
    }

    public static View getFooterView(WeShopMessageLastListView v) {
        return v.footer;
    }

    public static SimpleDateFormat getTimeParser(WeShopMessageLastListView v) {
        return v.timeParser;
    }

    public static SimpleDateFormat getTimeFormat(WeShopMessageLastListView v) {
        return v.timeFormat;
    }

    /** The data source of the list adapter: the page's action. */
    public static ActionItem getActionItem(WeShopMessageLastListView v) {
        return v.activity.viewConfig;
    }

    public static void showError(WeShopMessageLastListView v, BaseActivity a, String msg) {
        // Hiding the footer and clearing loading lets the next scroll try the load again.
        v.footer.setVisibility(View.GONE);
        v.loading = false;
        new AlertDialog.Builder(a).setMessage(msg).setPositiveButton(android.R.string.ok, new MessageDismissListener(v)).show();
    }
}
