/*
 * Shows the user's orders in a paged list with back and home buttons, a loading footer and an
 * empty-list view. It starts either from a page that is already loaded, through setup, or by
 * showing the progress dialog and running MyOrderLoader on a new thread. The loader's result
 * reaches onLoadComplete, which posts a WeShopOrderHolder bind to the UI handler. setOrderData
 * then replaces the list on page 1 or appends to it on later pages, and clears loading. orderList
 * is the only list behind the inline adapter, so every change to it needs notifyDataSetChanged on
 * the UI thread.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.MyOrderBackClickListener;
import unnamed.MyOrderData;
import unnamed.MyOrderHomeClickListener;
import unnamed.MyOrderLoader;
import unnamed.MyOrderResultListener;
import unnamed.MyOrderScrollListener;
import unnamed.WeShopOrderHolder;

/** My orders (route 232, "FilterType=N"): 20 a page, more on scroll; a tap opens the order. */
public final class WeShopMyOrderView extends LinearLayout {
    private BaseActivity activity;
    /**
     * final because the adapter closes over this exact list, so it is cleared and refilled but
     * never replaced.
     */
    private final ArrayList<MyOrderData.Order> orderList = new ArrayList<MyOrderData.Order>();
    private int pageNum = 1;
    private int pageCount = 1;
    private boolean loading;
    /**
     * Starts at -1, below any list position, and is read and written only through the static
     * accessors.
     */
    private int lastPosition = -1;
    private View footer;
    private MyOrderLoader loadTask;
    private MyOrderData response;
    private Handler handler;
    private LoadingDialog progress;
    private BaseAdapter adapter;

    public WeShopMyOrderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Opened with its first page already loaded (FilterListTask). */
    public void setup(BaseActivity activity, MyOrderData first) {
        // Uses the activity's viewConfig as the item; the first page is passed in, so no load is
        // started.
        init(activity, activity.viewConfig, first);
    }

    public void init(BaseActivity activity, ActionItem item) {
        init(activity, item, null);
    }

    private void init(final BaseActivity activity, ActionItem item, MyOrderData first) {
        this.activity = activity;
        // Created on the thread running init, which must be the UI thread for posted binds to
        // touch views.
        this.handler = new Handler();
        this.progress = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.weshop_my_order, this, true);
        findViewById(R.id.weshop_myorder_back).setOnClickListener(new MyOrderBackClickListener(this));
        findViewById(R.id.weshop_myorder_home).setOnClickListener(new MyOrderHomeClickListener(this));
        ListView list = (ListView) findViewById(R.id.weshop_myorder_list);
        // Inflated with the list as parent but not attached; addFooterView attaches it as
        // unselectable, and it stays hidden until something shows it.
        this.footer = LayoutInflater.from(activity).inflate(R.layout.weshop_list_loading_footer, list, false);
        list.addFooterView(this.footer, null, false);
        this.footer.setVisibility(GONE);
        this.adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return orderList.size();
            }

            @Override
            public Object getItem(int position) {
                return orderList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given, so every field below is set again on
                // each call to avoid showing the previous order's data.
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.weshop_my_order_item, parent, false);
                }
                final MyOrderData.Order order = orderList.get(position);
                activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, order.imageUrl, 0),
                        (ImageView) convertView.findViewById(R.id.weshop_myorder_item_image), 0, 0, null, 0);
                ((TextView) convertView.findViewById(R.id.weshop_myorder_item_title)).setText(order.title);
                ((TextView) convertView.findViewById(R.id.weshop_myorder_item_no)).setText(order.orderNo);
                ((TextView) convertView.findViewById(R.id.weshop_myorder_item_status)).setText(order.statusText);
                ((TextView) convertView.findViewById(R.id.weshop_myorder_item_amount)).setText(order.amountText);
                // A new listener per bind captures this position's order; a recycled row's old
                // listener would open the wrong order.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionLauncher.launch(activity, order.action, null);
                    }
                });
                return convertView;
            }
        };
        list.setAdapter(this.adapter);
        final MyOrderScrollListener scroll = new MyOrderScrollListener(this);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                scroll.onScroll(first, visible, total);
            }
        });
        this.loadTask = new MyOrderLoader(this);
        activity.setActivityResultListener(new MyOrderResultListener(this));
        // With a preloaded page the list fills at once and no progress dialog appears; otherwise
        // the first load runs off the UI thread.
        if (first != null) {
            setOrderData(first);
        } else {
            this.progress.show();
            new Thread(this.loadTask).start();
        }
    }

    /** Shows a loaded page (UI thread): page 1 replaces the list, later pages add to it. */
    public void setOrderData(MyOrderData d) {
        this.pageCount = d.pageCount;
        // pageNum is 1 on the first or a restarted load, so the old rows are dropped; on a later
        // page, for example pageNum 2 with 20 rows shown and 20 new ones, the list grows to 40.
        if (this.pageNum == 1) {
            this.orderList.clear();
        }
        this.orderList.addAll(d.orders);
        this.adapter.notifyDataSetChanged();
        this.footer.setVisibility(GONE);
        this.progress.dismiss();
        // The empty view depends on the whole list after the merge, not on the page just loaded.
        findViewById(R.id.weshop_myorder_empty).setVisibility(this.orderList.isEmpty() ? VISIBLE : GONE);
        // Cleared only after the page is shown, so another load can start only from this point on.
        this.loading = false;
    }

    public static BaseActivity getActivity(WeShopMyOrderView v) {
        return v.activity;
    }

    public static int getPageNum(WeShopMyOrderView v) {
        return v.pageNum;
    }

    public static void setPageNum(WeShopMyOrderView v, int n) {
        v.pageNum = n;
    }

    public static void nextPage(WeShopMyOrderView v) {
        v.pageNum++;
    }

    public static int getPageCount(WeShopMyOrderView v) {
        return v.pageCount;
    }

    public static boolean isLoading(WeShopMyOrderView v) {
        return v.loading;
    }

    public static void setLoading(WeShopMyOrderView v, boolean b) {
        v.loading = b;
    }

    public static int getLastPosition(WeShopMyOrderView v) {
        return v.lastPosition;
    }

    public static void setLastPosition(WeShopMyOrderView v, int p) {
        v.lastPosition = p;
    }

    public static View getLoadingView(WeShopMyOrderView v) {
        return v.footer;
    }

    public static Runnable getLoadTask(WeShopMyOrderView v) {
        return v.loadTask;
    }

    public static ArrayList getOrderList(WeShopMyOrderView v) {
        return v.orderList;
    }

    public static MyOrderData getResponse(WeShopMyOrderView v) {
        return v.response;
    }

    public static void setResponse(WeShopMyOrderView v, MyOrderData d) {
        v.response = d;
    }

    public static Handler getRefreshHandler(WeShopMyOrderView v) {
        return v.handler;
    }

    public static LoadingDialog getProgressDialog(WeShopMyOrderView v) {
        return v.progress;
    }

    /** Called on the loader's thread: shows the loaded page on the UI thread. */
    public static void onLoadComplete(final WeShopMyOrderView v) {
        // The response is read now, before the post, so a later setResponse cannot change which
        // page this post binds.
        final MyOrderData d = v.response;
        v.handler.post(new Runnable() {
            @Override
            public void run() {
                new WeShopOrderHolder(v).bind(d);
            }
        });
    }

    public static void showError(WeShopMyOrderView v, BaseActivity a, String message) {
        // The button has a null listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(a).setTitle(R.string.simple_err).setMessage(message).setPositiveButton(R.string.simple_cancel, null).show();
    }
}
