/*
 * Shows one order's detail and its action buttons. init inflates the layout, shows the progress
 * dialog and runs the loader on a new thread. The activity's reload callback later reruns that
 * same loader. The loader and the listener classes reach the page only through the static
 * accessors, which expose the activity, the handler and the stored OrderDetail. refreshView then
 * rebuilds the goods list and the button bar on the UI thread, and the shown counter tells the
 * first display apart from later reloads.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.OrderDetail;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailAltActionListener;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailGoodsAdapter;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailResultListener;
import unnamed.OrderDetailRetryListener;
import unnamed.UpdateCallback;

/** An order (route 206, sourceId = order id): goods, receiver and summary, and the order's actions. */
public final class WeShopOrderDetailPage extends LinearLayout {
    private BaseActivity activity;
    private OrderDetail detail;
    private OrderDetailLoader loader;
    private Handler handler;
    /**
     * Dismissed by both refreshView and showError, so one of them ends every load that showed it.
     */
    private LoadingDialog progress;
    /**
     * Counts the refreshView runs that reached the UI thread; only a second or later run sets the
     * activity result.
     */
    private int shown;

    public WeShopOrderDetailPage(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        // The Handler binds to the thread that calls init, so init must run on the main thread for
        // posts from the loader thread to reach the views.
        this.handler = new Handler();
        this.progress = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.weshop_order_detail, this, true);
        this.loader = new OrderDetailLoader(this);
        activity.setActivityResultListener(new OrderDetailResultListener(this));
        activity.setReloadCallback(new UpdateCallback() {
            @Override
            public void onUpdate() {
                // A reload reuses the one loader Runnable on a fresh thread and, unlike the first
                // load, does not show the progress dialog.
                new Thread(loader).start();
            }
        });
        this.progress.show();
        new Thread(this.loader).start();
    }

    /** Shows the loaded detail (called on the loader's thread); a reload also tells my orders to reload. */
    public void refreshView() {
        // The detail is read before posting, so it must be stored through setOrderDetail before
        // this call; the Runnable keeps that object even if the field changes before it runs.
        final OrderDetail d = this.detail;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                progress.dismiss();
                ((ListView) findViewById(R.id.weshop_orderdetail_list)).setAdapter(new OrderDetailGoodsAdapter(WeShopOrderDetailPage.this, activity, d));
                LinearLayout bar = (LinearLayout) findViewById(R.id.weshop_orderdetail_actions);
                // Old buttons are cleared so that a reload does not append a second set.
                bar.removeAllViews();
                ArrayList<ActionItem> actions = d.actions;
                for (int i = 0; i < actions.size(); i++) {
                    ActionItem a = actions.get(i);
                    Button b = new Button(activity);
                    b.setText(a.title);
                    b.setEnabled(a.enabled);
                    // The listener depends only on position: the first action gets
                    // OrderDetailActionListener with its item, the second always gets
                    // OrderDetailRetryListener, and the third and later get
                    // OrderDetailAltActionListener; with three actions the buttons map to those
                    // three in order.
                    b.setOnClickListener(i == 0 ? new OrderDetailActionListener(WeShopOrderDetailPage.this, a)
                            : i == 1 ? new OrderDetailRetryListener(WeShopOrderDetailPage.this) : new OrderDetailAltActionListener(WeShopOrderDetailPage.this, a));
                    bar.addView(b);
                }
                bar.setVisibility(actions.isEmpty() ? GONE : VISIBLE);
                // The first display leaves shown at 1 and sets no result; a reload makes it 2, so
                // result code 60235 is set from then on.
                if (++shown > 1) {
                    activity.setResult(60235);
                }
            }
        });
    }

    public static BaseActivity getActivity(WeShopOrderDetailPage p) {
        return p.activity;
    }

    public static Handler getHandler(WeShopOrderDetailPage p) {
        return p.handler;
    }

    public static OrderDetail getOrderDetail(WeShopOrderDetailPage p) {
        return p.detail;
    }

    public static void setOrderDetail(WeShopOrderDetailPage p, OrderDetail d) {
        p.detail = d;
    }

    /**
     * This is the same Runnable that init and the reload callback start.
     */
    public static Runnable getReloadTask(WeShopOrderDetailPage p) {
        return p.loader;
    }

    public static void showError(WeShopOrderDetailPage p, BaseActivity a, String message) {
        p.progress.dismiss();
        // The cancel button hands the page to OrderDetailDismissListener; the progress dialog is
        // already closed by then.
        new AlertDialog.Builder(a).setTitle(R.string.simple_err).setMessage(message)
                .setPositiveButton(R.string.simple_cancel, new OrderDetailDismissListener(p)).show();
    }
}
