/*
 * Shows the page after an order. init reads the "buyok" and "toUID" extras from the activity's
 * intent, chooses the finish message from buyok, and wires the home, orders and contact buttons.
 * The contact button is hidden when toUID is 0, which is also its value when the extra is missing.
 * The activity is given finish and result-code callbacks built on this view, and they reach the
 * activity through getActivity.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.FilterClickListener;
import unnamed.FinishResultListener;
import unnamed.GoHomeClickListener;
import unnamed.MessageToUserClickListener;
import unnamed.ResultCodeListener;

/** The page after an order (route 200003): home, my orders, message the seller. */
public final class WeShopFinishView extends LinearLayout {
    private BaseActivity activity;

    public WeShopFinishView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        // Missing extras default to false and 0.
        boolean buyok = activity.getIntent().getBooleanExtra("buyok", false);
        long toUid = activity.getIntent().getLongExtra("toUID", 0L);
        LayoutInflater.from(activity).inflate(R.layout.weshop_finish, this, true);
        ((TextView) findViewById(R.id.weshop_finish_message)).setText(buyok ? R.string.weshop_finish_buyok : R.string.weshop_finish_submitted);
        findViewById(R.id.weshop_finish_home).setOnClickListener(new GoHomeClickListener(this));
        findViewById(R.id.weshop_finish_orders).setOnClickListener(new FilterClickListener(this));
        findViewById(R.id.weshop_finish_contact).setOnClickListener(new MessageToUserClickListener(this, toUid));
        findViewById(R.id.weshop_finish_contact).setVisibility(toUid == 0 ? GONE : VISIBLE);
        activity.setFinishCallback(new FinishResultListener(this));
        activity.setResultCodeCallback(new ResultCodeListener(this));
    }

    public static BaseActivity getActivity(WeShopFinishView v) {
        return v.activity;
    }
}
