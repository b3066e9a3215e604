/*
 * Provides the form for adding or editing a receiver address, inflated from a layout and
 * pre-filled from an intent extra in edit mode. init sets up the shared state (the activity, the
 * loading dialog, the handler and the receiver being edited) and hands the region button, the save
 * button and activity results to helper listener classes. Those helpers reach the form through the
 * static accessors here, which either read fields directly or look up the inflated views by id on
 * each call. The city list is stored here between picker steps. init must run before any accessor
 * that uses activity, receiver or handler.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.AddressSaveClickListener;
import unnamed.AddressSaveClickListener2;
import unnamed.CityItem;
import unnamed.CityPickResultHandler;
import unnamed.FreightParams;
import unnamed.LoadingDialog;
import unnamed.NoOpDialogClickListener;

/** The address form (route 211 add, 213 edit): region from the city picker, street, name, mobile, postcode. */
public final class WeShopReceiverAddressAddView extends LinearLayout {
    /**
     * Public so the helper listeners can show and dismiss it.
     */
    public LoadingDialog dialog;
    private BaseActivity activity;
    /**
     * The address being edited, or a new empty object when adding; never null after init.
     */
    private FreightParams receiver;
    private boolean editMode;
    private Handler handler;
    private ArrayList<CityItem> cityList;

    public WeShopReceiverAddressAddView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.dialog = LoadingDialog.create(activity);
        this.handler = new Handler();
        this.editMode = activity.getIntent().getBooleanExtra("IsModify", false);
        // ReceiverInfo is read only in edit mode; if edit mode is set but the extra is missing, r
        // stays null and the fields start as laid out, as when adding.
        FreightParams r = (FreightParams) (this.editMode ? activity.getIntent().getSerializableExtra("ReceiverInfo") : null);
        this.receiver = r == null ? new FreightParams() : r;
        LayoutInflater.from(activity).inflate(R.layout.weshop_address_add, this, true);
        if (r != null) {
            // fullAddress holds space-separated parts, and a limit of 4 keeps any remainder out of
            // the first three. Fewer parts fill only the leading fields; e.g. "A B" sets the
            // province to A and the city to B and leaves the district as laid out.
            String[] parts = r.fullAddress.split(" ", 4);
            for (int i = 0; i < 3 && i < parts.length; i++) {
                ((TextView) findViewById(i == 0 ? R.id.weshop_address_add_province : i == 1 ? R.id.weshop_address_add_city : R.id.weshop_address_add_district)).setText(parts[i]);
            }
            getAddressInput(this).setText(r.address);
            getNameInput(this).setText(r.receiverName);
            getMobileInput(this).setText(r.mobile);
            getPostCodeInput(this).setText(r.postCode);
        }
        ((CheckBox) findViewById(R.id.weshop_address_add_default)).setChecked(r != null ? r.isDefault : activity.getIntent().getBooleanExtra("IsFirst", false));
        // Registered on the activity so that results from the city picker come back to this form.
        activity.setActivityResultListener(new CityPickResultHandler(this));
        findViewById(R.id.weshop_address_add_region).setOnClickListener(new AddressSaveClickListener(this));
        findViewById(R.id.weshop_address_add_save).setOnClickListener(new AddressSaveClickListener2(this));
    }

    /**
     * These static accessors give the helper listeners access to private state; field getters
     * return null if called before init.
     */
    public static BaseActivity getActivity(WeShopReceiverAddressAddView v) {
        return v.activity;
    }

    public static FreightParams getReceiver(WeShopReceiverAddressAddView v) {
        return v.receiver;
    }

    public static boolean isEditMode(WeShopReceiverAddressAddView v) {
        return v.editMode;
    }

    /**
     * The input getters call findViewById on every call, so they work only after init has inflated
     * the layout into this view.
     */
    public static EditText getAddressInput(WeShopReceiverAddressAddView v) {
        return (EditText) v.findViewById(R.id.weshop_address_add_address);
    }

    public static EditText getNameInput(WeShopReceiverAddressAddView v) {
        return (EditText) v.findViewById(R.id.weshop_address_add_name);
    }

    public static EditText getMobileInput(WeShopReceiverAddressAddView v) {
        return (EditText) v.findViewById(R.id.weshop_address_add_mobile);
    }

    public static EditText getPostCodeInput(WeShopReceiverAddressAddView v) {
        return (EditText) v.findViewById(R.id.weshop_address_add_postcode);
    }

    public static TextView getProvinceView(WeShopReceiverAddressAddView v) {
        return (TextView) v.findViewById(R.id.weshop_address_add_province);
    }

    public static TextView getCityView(WeShopReceiverAddressAddView v) {
        return (TextView) v.findViewById(R.id.weshop_address_add_city);
    }

    public static TextView getDistrictView(WeShopReceiverAddressAddView v) {
        return (TextView) v.findViewById(R.id.weshop_address_add_district);
    }

    public static boolean isDefaultChecked(WeShopReceiverAddressAddView v) {
        return ((CheckBox) v.findViewById(R.id.weshop_address_add_default)).isChecked();
    }

    public static Handler getHandler(WeShopReceiverAddressAddView v) {
        return v.handler;
    }

    /**
     * Set and read by the helpers; nothing in this class fills it.
     */
    public static void setCityList(WeShopReceiverAddressAddView v, ArrayList<CityItem> list) {
        v.cityList = list;
    }

    public static ArrayList<CityItem> getCityList(WeShopReceiverAddressAddView v) {
        return v.cityList;
    }

    /**
     * Shows the message in an info dialog with a single OK button whose listener holds this form.
     */
    public static void showError(WeShopReceiverAddressAddView v, BaseActivity a, String message) {
        new AlertDialog.Builder(a).setTitle(R.string.weshop_title_info).setMessage(message)
                .setPositiveButton(R.string.weshop_ok, new NoOpDialogClickListener(v)).show();
    }
}
