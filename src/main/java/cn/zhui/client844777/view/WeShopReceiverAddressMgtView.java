/*
 * Shows the receiver address list with an add button. It uses the ReceiverInfo extra when one is
 * passed and otherwise fetches the list on a background thread. A helper run synchronously in init
 * sets up the list UI. The activity result handler and the background load task are helper classes
 * that call back through the static methods here. showReceivers and refreshAdapter post their work
 * to the view's UI thread, so the background task may call them; calling them in that order swaps
 * the data before the adapter is told to refresh.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.AddressListLoadTask;
import unnamed.AddressListResultHandler;
import unnamed.AddressListSetupRunnable;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfoBean;

/** The receiver addresses (route 210): use one, edit one, add one. */
public final class WeShopReceiverAddressMgtView extends LinearLayout {
    private BaseActivity activity;
    private ReceiverInfoBean receiverInfo;
    private LoadingDialog progress;

    public WeShopReceiverAddressMgtView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.progress = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.weshop_address_management, this, true);
        Object extra = activity.getIntent().getSerializableExtra("ReceiverInfo");
        // Any extra that isn't a ReceiverInfoBean, including none, gives an empty bean, so
        // receiverInfo is never null after init.
        this.receiverInfo = extra instanceof ReceiverInfoBean ? (ReceiverInfoBean) extra : new ReceiverInfoBean();
        activity.setActivityResultListener(new AddressListResultHandler(this));
        // Run directly, not posted, so the list and buttons are wired before any fetch starts.
        new AddressListSetupRunnable(this).run();
        // A fetch happens only when no usable list was passed in.
        if (!(extra instanceof ReceiverInfoBean)) {
            loadReceivers(this);
        }
    }

    public static BaseActivity getActivity(WeShopReceiverAddressMgtView v) {
        return v.activity;
    }

    public static Button getAddButton(WeShopReceiverAddressMgtView v) {
        return (Button) v.findViewById(R.id.weshop_address_mgt_add);
    }

    public static ListView getListView(WeShopReceiverAddressMgtView v) {
        return (ListView) v.findViewById(R.id.weshop_address_mgt_list);
    }

    public static ReceiverInfoBean getReceiverInfo(WeShopReceiverAddressMgtView v) {
        return v.receiverInfo;
    }

    public static void showReceivers(final WeShopReceiverAddressMgtView v, final ReceiverInfoBean receivers) {
        // Posted so a background thread can call this; the field is replaced on the UI thread.
        v.post(new Runnable() {
            @Override
            public void run() {
                v.receiverInfo = receivers;
            }
        });
    }

    public static void refreshAdapter(final WeShopReceiverAddressMgtView v) {
        v.post(new Runnable() {
            @Override
            public void run() {
                ((BaseAdapter) getListView(v).getAdapter()).notifyDataSetChanged();
            }
        });
    }

    public static void loadReceivers(WeShopReceiverAddressMgtView v) {
        // Every call starts a new thread running the load task.
        new Thread(new AddressListLoadTask(v)).start();
    }

    public static LoadingDialog getProgressDialog(WeShopReceiverAddressMgtView v) {
        return v.progress;
    }
}
