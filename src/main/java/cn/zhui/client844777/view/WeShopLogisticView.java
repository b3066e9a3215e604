/*
 * Shows an order's logistics list with a row of filter tabs above it. init inflates the layout,
 * attaches a LogisticAdapter that starts empty, shows the loading dialog and starts the first load
 * by calling a LogisticFilterClickListener directly for the opening item. showFilterItems rebuilds
 * the tab row and gives each tab its own listener over the same item list. The static getters and
 * setters expose the adapter, date format, handler, progress dialog and the lastYear, lastMonth
 * and lastDay fields, so the listeners and the adapter share this state.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.DialogDismissClickListener2;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticFilterClickListener;

/** An order's logistics (route 207, actionParam "OrderId=N"): traces newest first, days labelled, time in transit. */
public final class WeShopLogisticView extends LinearLayout {
    private BaseActivity activity;
    private SimpleDateFormat dateFormat;
    /**
     * lastYear, lastMonth and lastDay start at 0 and change only through the static setters; this
     * class never reads them itself.
     */
    private int lastYear;
    private int lastMonth;
    private int lastDay;
    private LogisticAdapter adapter;
    private Handler handler;
    private LoadingDialog progress;

    public WeShopLogisticView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem opening) {
        this.activity = activity;
        // new Handler() binds to the looper of the thread running init, so init must run on the UI
        // thread for posted work to reach the views.
        this.handler = new Handler();
        // Pattern for full timestamps; SimpleDateFormat is not thread-safe, so this single
        // instance should be used from one thread at a time.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.progress = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.weshop_logistic, this, true);
        // The adapter starts with an empty list, so no rows appear until a load fills it.
        this.adapter = new LogisticAdapter(this, activity, new ArrayList());
        ((ListView) findViewById(R.id.weshop_logistic_list)).setAdapter(this.adapter);
        // The first load's item list holds only the opening item, so that item is the only filter
        // offered until the list is replaced.
        ArrayList<ActionItem> filters = new ArrayList<ActionItem>();
        filters.add(opening);
        this.progress.show();
        // Called directly with a null view instead of waiting for a tap, so the listener cannot
        // rely on its View argument on this path.
        new LogisticFilterClickListener(this, filters, opening).onClick(null);
    }

    /** One tab per filter item; the selected one is highlighted. */
    public void showFilterItems(List items, LinearLayout row) {
        // Old tabs are removed first, so a second call with a new list replaces the row instead of
        // adding to it.
        row.removeAllViews();
        for (Object o : items) {
            ActionItem a = (ActionItem) o;
            TextView t = new TextView(this.activity);
            t.setText(a.title);
            t.setPadding(16, 8, 16, 8);
            t.setBackgroundColor(a.selected ? Color.parseColor("#ff87ceeb") : Color.TRANSPARENT);
            t.setTextColor(a.selected ? Color.WHITE : Color.DKGRAY);
            // Each tab's listener gets the whole list plus its own item, the same kind of pair
            // that init passes for the first load.
            t.setOnClickListener(new LogisticFilterClickListener(this, items, a));
            row.addView(t);
        }
    }

    public static BaseActivity getActivity(WeShopLogisticView v) {
        return v.activity;
    }

    public static SimpleDateFormat getDateFormat(WeShopLogisticView v) {
        return v.dateFormat;
    }

    public static int getLastYear(WeShopLogisticView v) {
        return v.lastYear;
    }

    public static void setLastYear(WeShopLogisticView v, int n) {
        v.lastYear = n;
    }

    public static int getLastMonth(WeShopLogisticView v) {
        return v.lastMonth;
    }

    public static void setLastMonth(WeShopLogisticView v, int n) {
        v.lastMonth = n;
    }

    public static int getLastDay(WeShopLogisticView v) {
        return v.lastDay;
    }

    public static void setLastDay(WeShopLogisticView v, int n) {
        v.lastDay = n;
    }

    public static LogisticAdapter getAdapter(WeShopLogisticView v) {
        return v.adapter;
    }

    /**
     * The info text and the filter row are looked up with findViewById on every call, not cached.
     */
    public static TextView getInfoText(WeShopLogisticView v) {
        return (TextView) v.findViewById(R.id.weshop_logistic_info);
    }

    public static Handler getUiHandler(WeShopLogisticView v) {
        return v.handler;
    }

    public static LoadingDialog getProgressDialog(WeShopLogisticView v) {
        return v.progress;
    }

    public static LinearLayout getFilterLayout(WeShopLogisticView v) {
        return (LinearLayout) v.findViewById(R.id.weshop_logistic_filters);
    }

    public static void showMessageDialog(WeShopLogisticView v, BaseActivity a, String message) {
        new AlertDialog.Builder(a).setTitle(R.string.simple_err).setMessage(message)
                .setPositiveButton(R.string.simple_cancel, new DialogDismissClickListener2(v)).show();
    }
}
