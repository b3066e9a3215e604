/*
 * Lets the user pick a payment method for an order. onCreate reads the order id, recipient id,
 * result code and method list from the intent, and shows the method names. A tap hands the chosen
 * method to PayService. The result code is set at once, so any way out of the screen reports it. A
 * progress dialog covers the payment call, and PayResultHandler receives the outcome and can read
 * the chosen method back through getPayment.
 */
package cn.zhui.client844777;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;

import billing.PayService;
import unnamed.LoadingDialog;
import unnamed.PayErrorDismissListener;
import unnamed.PayResultHandler;
import unnamed.PayType;

/** The pay screen: lists the ways to pay; the chosen one goes to the billing service. Every exit returns payItem.resultCode. */
public final class PaylistActivity extends Activity {
    public PayItem payItem = new PayItem();
    private PayType payment;
    private PayResultHandler handler;
    private LoadingDialog progress;

    /**
     * Serializable holder for the order being paid; resultCode defaults to 1 when the intent has
     * no ResultCode.
     */
    public static final class PayItem implements Serializable {
        public long tid;
        public long toUid;
        public int resultCode;
        public ArrayList<PayType> payTypes;
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.weshop_pay_list);
        // A missing TID or toUID becomes 0.
        this.payItem.tid = getIntent().getLongExtra("TID", 0);
        this.payItem.toUid = getIntent().getLongExtra("toUID", 0);
        this.payItem.resultCode = getIntent().getIntExtra("ResultCode", 1);
        ArrayList<PayType> types = (ArrayList<PayType>) getIntent().getSerializableExtra("PayTypeList");
        // A missing list becomes empty, so the loop and the click handler below never meet null.
        this.payItem.payTypes = types == null ? new ArrayList<PayType>() : types;
        // Set before any payment starts, so leaving the screen at any point returns this code.
        setResult(this.payItem.resultCode);
        this.handler = new PayResultHandler(this);
        this.progress = LoadingDialog.create(this);
        ArrayList<String> names = new ArrayList<String>();
        for (PayType t : this.payItem.payTypes) {
            names.add(t.name);
        }
        ListView list = (ListView) findViewById(R.id.weshop_pay_types);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes names, which was built from payTypes in the same order, so it
                // maps straight to the method.
                pay(payItem.payTypes.get(position));
            }
        });
        // With no methods the user sees an error at once instead of an empty list.
        if (names.isEmpty()) {
            alert(R.string.weshop_pay_no_type);
        }
    }

    private void pay(PayType t) {
        // Stored before the call so the result handler can tell which method was used.
        this.payment = t;
        this.progress.show();
        boolean started;
        try {
            // The query is "TID=<tid>&PayType=<id>", e.g. tid 42 with method id 3 gives
            // "TID=42&PayType=3".
            started = PayService.pay(this, "TID=" + this.payItem.tid + "&PayType=" + t.id, this.handler, 1);
        } catch (Exception e) {
            // Any exception counts as not started, so the hide-and-alert path below handles it the
            // same way.
            started = false;
        }
        if (!started) {
            hideProgress();
            alert(R.string.weshop_pay_failed);
        }
    }

    private void alert(int message) {
        // The dialog cannot be cancelled, so the user must press OK, and its
        // PayErrorDismissListener decides what follows.
        new AlertDialog.Builder(this).setTitle(R.string.simple_err).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.weshop_ok, new PayErrorDismissListener(this)).show();
    }

    public void hideProgress() {
        this.progress.dismiss();
    }

    public static PayType getPayment(PaylistActivity a) {
        return a.payment;
    }
}
