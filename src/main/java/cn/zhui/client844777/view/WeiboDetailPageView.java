/*
 * Shows one post above a single ListView that two tabs share. init inflates the layout, registers
 * refresh and update callbacks on the activity and wires the tabs. showContent then fills in the
 * post and creates one adapter per tab, each starting with a lone loading row. listType records
 * which tab is showing, and getListKey and the per-tab page counters give the loader thread what
 * it needs to fetch the right list. Worker threads read and write this state through the static
 * accessors, loads run on plain threads while loadingDialog shows, and all view work returns
 * through the Handler.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.TextListItem2;
import unnamed.WeiboDetail;
import unnamed.WeiboDetailListAdapter;
import unnamed.WeiboDetailMenuListener;
import unnamed.WeiboDetailRefreshListener;
import unnamed.WeiboDetailUpdateCallback;
import unnamed.WeiboHtmlLoadRunnable;
import unnamed.WeiboListLoadRunnable;
import unnamed.WeiboListResult;

/** A post page: the post and two tabs, each a paged list loaded from its trailing loading row. */
public final class WeiboDetailPageView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private Handler handler;
    private LoadingDialog loadingDialog;
    private Runnable loadRunnable;
    private HtmlPage detailResult;
    /**
     * Cleared by showError; loader threads set and read it through isLoading and setLoading.
     */
    private boolean loading;
    private WeiboDetail content;
    /**
     * 1 for the first tab and 2 for the second; getListKey treats any value other than 1 as the
     * second tab.
     */
    private int listType;
    /**
     * Next page to load for each tab. showContent resets both counters to 1, and showTab treats
     * page 1 as a tab that has never been loaded.
     */
    private int firstListPage;
    private int secondListPage;
    private WeiboListResult listResult;
    private WeiboDetailListAdapter firstAdapter;
    private WeiboDetailListAdapter secondAdapter;
    private ListView list;

    public WeiboDetailPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WeiboDetailPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem action, HtmlPage page) {
        LayoutInflater.from(activity).inflate(R.layout.weibo_detail_page, this, true);
        this.activity = activity;
        this.actionItem = action;
        // Must be created on the main thread, because showContent posts all of its view work to
        // this Handler.
        this.handler = new Handler();
        this.loadingDialog = LoadingDialog.create(activity);
        // Kept so that update can rerun the same post load on a new thread.
        this.loadRunnable = new WeiboHtmlLoadRunnable(this);
        this.detailResult = page;
        this.list = (ListView) findViewById(R.id.wb_list);
        activity.setRefreshCallback(new WeiboDetailRefreshListener(this));
        activity.setUpdateCallback(new WeiboDetailUpdateCallback(this));
        // Tab clicks reuse the one ListView by swapping adapters, which keeps each tab's rows and
        // page across switches.
        findViewById(R.id.wb_tab_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1, firstAdapter, firstListPage);
            }
        });
        findViewById(R.id.wb_tab_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(2, secondAdapter, secondListPage);
            }
        });
        // The post comes from the page passed in; the first list load starts from inside
        // showContent.
        showContent(this, activity, page.detail.content);
    }

    private void showTab(int type, WeiboDetailListAdapter adapter, int nextPage) {
        // Does nothing until showContent has created the adapters, so taps made before its posted
        // runnable has run are ignored.
        if (adapter == null) {
            return;
        }
        this.listType = type;
        this.list.setAdapter(adapter);
        setListViewHeightBasedOnChildren(this.list);
        // Loads only a tab that has never been loaded: its adapter still holds just the loading
        // row and its page is 1. Example: the first switch to tab 2 after showContent shows the
        // dialog and starts a load. Later switches find other rows or a later page and only swap
        // adapters.
        if (adapter.items.size() == 1 && adapter.items.get(0) instanceof TextListItem2 && nextPage == 1) {
            this.loadingDialog.show();
            new Thread(new WeiboListLoadRunnable(this)).start();
        }
    }

    public static BaseActivity getActivity(WeiboDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(WeiboDetailPageView v) {
        return v.actionItem;
    }

    public static Handler getHandler(WeiboDetailPageView v) {
        return v.handler;
    }

    public static LoadingDialog getLoadingDialog(WeiboDetailPageView v) {
        return v.loadingDialog;
    }

    public static boolean isLoading(WeiboDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(WeiboDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static HtmlPage getDetailResult(WeiboDetailPageView v) {
        return v.detailResult;
    }

    public static void setDetailResult(WeiboDetailPageView v, HtmlPage page) {
        v.detailResult = page;
    }

    public static Runnable getLoadRunnable(WeiboDetailPageView v) {
        return v.loadRunnable;
    }

    public static void update(WeiboDetailPageView v, BaseActivity a) {
        // Reloads the post itself with WeiboHtmlLoadRunnable, on a new thread each time, while the
        // loading dialog shows.
        v.loadingDialog.show();
        new Thread(v.loadRunnable).start();
    }

    /** Shows the post and starts its first list (callable from any thread). */
    public static void showContent(final WeiboDetailPageView v, final BaseActivity a, final WeiboDetail c) {
        // All the work runs in a posted runnable, so a loader thread can call this method with
        // fresh content.
        v.handler.post(new Runnable() {
            @Override
            public void run() {
                v.content = c;
                ((TextView) v.findViewById(R.id.wb_content)).setText(Html.fromHtml(c.html));
                ((TextView) v.findViewById(R.id.wb_tab_first)).setText(c.firstTitle);
                ((TextView) v.findViewById(R.id.wb_tab_second)).setText(c.secondTitle);
                // New adapters drop both tabs' old rows, so new content always restarts both lists
                // at page 1 on the first tab.
                v.firstAdapter = new WeiboDetailListAdapter(v, a, loadingRow(a));
                v.secondAdapter = new WeiboDetailListAdapter(v, a, loadingRow(a));
                v.firstListPage = 1;
                v.secondListPage = 1;
                v.listType = 1;
                v.list.setAdapter(v.firstAdapter);
                v.setListViewHeightBasedOnChildren(v.list);
                v.loadingDialog.show();
                new Thread(new WeiboListLoadRunnable(v)).start();
            }
        });
    }

    private static ArrayList loadingRow(BaseActivity a) {
        ArrayList items = new ArrayList();
        // The single TextListItem2 is the marker that showTab checks to tell that a tab is still
        // unloaded.
        items.add(new TextListItem2(a.getString(R.string.simple_loading)));
        return items;
    }

    public static int getListType(WeiboDetailPageView v) {
        return v.listType;
    }

    public static String getListKey(WeiboDetailPageView v) {
        // Requires showContent to have run; before that, content is null.
        return v.listType == 1 ? v.content.firstKey : v.content.secondKey;
    }

    public static int getFirstListPage(WeiboDetailPageView v) {
        return v.firstListPage;
    }

    public static void setFirstListPage(WeiboDetailPageView v, int page) {
        v.firstListPage = page;
    }

    public static int getSecondListPage(WeiboDetailPageView v) {
        return v.secondListPage;
    }

    public static void setSecondListPage(WeiboDetailPageView v, int page) {
        v.secondListPage = page;
    }

    public static WeiboListResult getListResult(WeiboDetailPageView v) {
        return v.listResult;
    }

    public static void setListResult(WeiboDetailPageView v, WeiboListResult r) {
        v.listResult = r;
    }

    public static WeiboDetailListAdapter getFirstAdapter(WeiboDetailPageView v) {
        return v.firstAdapter;
    }

    public static WeiboDetailListAdapter getSecondAdapter(WeiboDetailPageView v) {
        return v.secondAdapter;
    }

    public static ListView getListView(WeiboDetailPageView v) {
        return v.list;
    }

    /** Makes the list (inside the page's scroll view) as tall as all its rows. */
    public void setListViewHeightBasedOnChildren(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        // Builds each row with getView and measures it with spec 0, which is UNSPECIFIED with no
        // size, so every row reports its natural height.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lv);
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = lv.getLayoutParams();
        // Adds one divider between each pair of rows: three rows of 60 px with a 2 px divider give
        // 180 + 2 × 2 = 184 px, and zero rows give a height of 0.
        lp.height = height + lv.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        lv.setLayoutParams(lp);
        lv.requestLayout();
    }

    /** Shows a failed load's status as a menu of its actions, plus Refresh when it may be retried. */
    public void showError(BaseActivity a, ApiResult r) {
        // The loading flag and the dialog are cleared first, so a retry chosen from the menu can
        // start a new load.
        this.loading = false;
        this.loadingDialog.dismiss();
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        // The labels keep the order of r.actions, with Refresh appended last. The listener gets
        // the same array, so it can tell Refresh from an action by its position.
        for (ActionItem item : r.actions) {
            labels.add(item.title);
        }
        if (!r.noRetry) {
            labels.add(a.getString(R.string.simple_refresh));
        }
        CharSequence[] items = labels.toArray(new CharSequence[0]);
        // Unlike the user page's showError, this method does not post to the Handler, so callers
        // on worker threads must post it themselves.
        new AlertDialog.Builder(a).setTitle(r.message).setItems(items, new WeiboDetailMenuListener(this, r, a, items)).show();
    }
}
