/*
 * Shows one receiver address read-only, from the ReceiverInfo intent extra, with an edit button
 * and a second button that appears only when the address isn't the default. init fills the
 * inflated text views and hands the buttons and activity results to helper classes. Those classes
 * use the static accessors here to read or replace the receiver and to reach the text views.
 * setReceiver also sets the activity's result code, so the caller learns of a change when the page
 * closes.
 */
package cn.zhui.client844777.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.AddressDeleteClickListener;
import unnamed.AddressDetailResultHandler;
import unnamed.AddressEditClickListener;
import unnamed.FreightParams;
import unnamed.LoadingDialog;

/** One receiver address (route 200004): its fields, edit, set as default. */
public final class WeShopReceiverAddressDetailView extends LinearLayout {
    private BaseActivity activity;
    private FreightParams receiver;
    private Handler handler;
    private LoadingDialog progress;

    public WeShopReceiverAddressDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.handler = new Handler();
        this.progress = LoadingDialog.create(activity);
        // ReceiverInfo is required: it is dereferenced on the next lines without a check.
        this.receiver = (FreightParams) activity.getIntent().getSerializableExtra("ReceiverInfo");
        LayoutInflater.from(activity).inflate(R.layout.weshop_address_detail, this, true);
        // Appending three spaces guarantees at least four parts, so parts[0] to parts[2] always
        // exist; e.g. "A B" becomes "A", "B", "" and " ", leaving the district blank, and an empty
        // fullAddress gives four empty parts.
        String[] parts = (this.receiver.fullAddress + "   ").split(" ", 4);
        getProvinceView(this).setText(parts[0]);
        getCityView(this).setText(parts[1]);
        getDistrictView(this).setText(parts[2]);
        getAddressView(this).setText(this.receiver.address);
        getNameView(this).setText(this.receiver.receiverName);
        getMobileView(this).setText(this.receiver.mobile);
        getPostCodeView(this).setText(this.receiver.postCode);
        findViewById(R.id.weshop_address_detail_edit).setOnClickListener(new AddressEditClickListener(this));
        findViewById(R.id.weshop_address_detail_default).setOnClickListener(new AddressDeleteClickListener(this));
        // The button is hidden for the address that is already the default.
        findViewById(R.id.weshop_address_detail_default).setVisibility(this.receiver.isDefault ? GONE : VISIBLE);
        activity.setActivityResultListener(new AddressDetailResultHandler(this));
    }

    /**
     * Looks up a child TextView by id; the static view getters below go through it.
     */
    private TextView text(int id) {
        return (TextView) findViewById(id);
    }

    public static LoadingDialog getProgressDialog(WeShopReceiverAddressDetailView v) {
        return v.progress;
    }

    public static BaseActivity getActivity(WeShopReceiverAddressDetailView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopReceiverAddressDetailView v) {
        return v.handler;
    }

    public static FreightParams getReceiver(WeShopReceiverAddressDetailView v) {
        return v.receiver;
    }

    /** The edited receiver; the list reloads when this page closes. */
    public static void setReceiver(WeShopReceiverAddressDetailView v, FreightParams r) {
        // Only the field and the result code change here; the displayed text views are not updated
        // by this method, and the page isn't finished.
        v.receiver = r;
        v.activity.setResult(10003);
    }

    public static TextView getProvinceView(WeShopReceiverAddressDetailView v) {
        return v.text(R.id.weshop_address_detail_province);
    }

    public static TextView getCityView(WeShopReceiverAddressDetailView v) {
        return v.text(R.id.weshop_address_detail_city);
    }

    public static TextView getDistrictView(WeShopReceiverAddressDetailView v) {
        return v.text(R.id.weshop_address_detail_district);
    }

    public static TextView getAddressView(WeShopReceiverAddressDetailView v) {
        return v.text(R.id.weshop_address_detail_address);
    }

    public static TextView getNameView(WeShopReceiverAddressDetailView v) {
        return v.text(R.id.weshop_address_detail_name);
    }

    public static TextView getMobileView(WeShopReceiverAddressDetailView v) {
        return v.text(R.id.weshop_address_detail_mobile);
    }

    public static TextView getPostCodeView(WeShopReceiverAddressDetailView v) {
        return v.text(R.id.weshop_address_detail_postcode);
    }
}
