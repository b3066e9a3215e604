/*
 * Builds the buy-now confirmation form for the first SKU of an OrderConfirmResult and holds the
 * price and receiver state behind it. Method a must run once before anything else. It copies the
 * count, the receiver id and city, the freight and the discount, computes the first total, fills
 * the views and wires the count, receiver and submit clicks to listener classes. Those listeners
 * and the result handler work only through the static getters and setters. setShipping and
 * setDiscount recompute total, while setBuyCount, setTotal and applyFreight leave it as it is, and
 * no setter here updates the total view.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ApiClient;
import unnamed.BuyCountClickListener;
import unnamed.DialogCloseListener;
import unnamed.FreightParams;
import unnamed.FreightResponse2;
import unnamed.LoadingDialog;
import unnamed.OrderCheckClickListener;
import unnamed.OrderConfirmResult;
import unnamed.OrderSkuItem;
import unnamed.OrderSubmitClickListener;
import unnamed.ReceiverResultListener;
import unnamed.ReceiverSelectClickListener;

/** The buy-now order (route 203): goods, count, receiver, freight, discount, comment, total and submit. */
public final class WeShopOrderSubmitView extends LinearLayout {
    private BaseActivity activity;
    private OrderConfirmResult orderInfo;
    private OrderSkuItem sku;
    private Dialog quantityDialog;
    /**
     * Starts from sku.buyCount but is stored apart from it; the total formula reads sku.buyCount,
     * not this field.
     */
    private int buyCount;
    private boolean countChanged;
    /**
     * shipping, discount and total are doubles parsed from the price amount strings.
     */
    private double shipping;
    private double discount;
    private double total;
    /**
     * Stays 0 until an address arrives, either from the order result or through setReceiverId.
     */
    private long receiverId;
    /**
     * Taken from the address's city field, and 0 when the order came without an address.
     */
    private int savedRegionId;
    private String comment = "";
    /**
     * Empty when the order has no freight fee; applyFreight replaces it only with a non-empty
     * deliver value.
     */
    private String deliverType = "";
    private Handler handler;
    private LoadingDialog loading;
    /**
     * Holds the last freight answer passed to applyFreight.
     */
    private FreightResponse2 freight;

    public WeShopOrderSubmitView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void a(BaseActivity activity, OrderConfirmResult info) {
        this.activity = activity;
        this.orderInfo = info;
        // Only the first SKU item is shown and priced; any further items are ignored.
        this.sku = info.skuItems.get(0);
        this.buyCount = this.sku.buyCount;
        // Without an address, receiverId and savedRegionId keep their default of 0.
        if (info.address != null) {
            this.receiverId = info.address.id;
            this.savedRegionId = info.address.city;
        }
        // fee yields 0.0 for a missing or uncounted fee, so those cases add nothing to the total.
        this.shipping = fee(info.freight);
        this.discount = fee(info.extra);
        this.deliverType = info.freight == null ? "" : info.freight.deliver;
        // Example: price "12.50", sku.buyCount 2, discount 5 and shipping 8 give 25 - 5 + 8 = 28,
        // which is shown below as 28.00.
        this.total = amount() * this.sku.buyCount - this.discount + this.shipping;
        this.handler = new Handler();
        this.loading = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.weshop_order_submit, this, true);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, this.sku.imageUrl, 0),
                (ImageView) findViewById(R.id.weshop_submit_goods_image), 0, 0, null, 0);
        text(R.id.weshop_submit_goods_title).setText(this.sku.title);
        text(R.id.weshop_submit_goods_spec).setText(this.sku.spec);
        // The unit price is shown as the currency followed by the raw amount string, without the
        // two-decimal formatting used for the total.
        text(R.id.weshop_submit_goods_price).setText(this.sku.price.currency + this.sku.price.amount);
        text(R.id.weshop_submit_count).setText("" + this.buyCount);
        showFee(text(R.id.weshop_submit_freight), info.freight);
        showFee(text(R.id.weshop_submit_discount), info.extra);
        getTotalView(this).setText(getCurrencySymbol(this) + String.format("%.2f", this.total));
        // Exactly one of the receiver row and the select-receiver button is visible, depending on
        // whether the order came with an address.
        boolean has = info.address != null;
        findViewById(R.id.weshop_submit_receiver).setVisibility(has ? VISIBLE : GONE);
        findViewById(R.id.weshop_submit_select_receiver).setVisibility(has ? GONE : VISIBLE);
        if (has) {
            text(R.id.weshop_submit_receiver_name).setText(info.address.receiverName);
            text(R.id.weshop_submit_receiver_phone).setText(info.address.mobile);
            text(R.id.weshop_submit_receiver_address).setText(info.address.fullAddress);
        }
        text(R.id.weshop_submit_count).setOnClickListener(new BuyCountClickListener(this));
        findViewById(R.id.weshop_submit_select_receiver).setOnClickListener(new ReceiverSelectClickListener(this));
        // When the order has no addressAction, tapping the receiver row opens receiver selection
        // just like the select button; otherwise it goes to OrderSubmitClickListener.
        findViewById(R.id.weshop_submit_receiver).setOnClickListener(info.addressAction == null
                ? new ReceiverSelectClickListener(this) : new OrderSubmitClickListener(this));
        findViewById(R.id.weshop_submit_button).setOnClickListener(new OrderCheckClickListener(this));
        // Results returned to the activity, such as a chosen receiver, come back through
        // ReceiverResultListener.
        activity.setActivityResultListener(new ReceiverResultListener(this));
    }

    private TextView text(int id) {
        return (TextView) findViewById(id);
    }

    /**
     * The amount is parsed again on every call; Double.parseDouble throws NumberFormatException on
     * an empty or non-numeric amount.
     */
    private double amount() {
        return Double.parseDouble(this.sku.price.amount);
    }

    /**
     * A fee counts only when count is above 0, price is present and its amount is non-empty. For
     * example, a fee with count 0 and amount "10" gives 0.0 here, yet showFee still displays it.
     */
    private static double fee(FreightResponse2.Fee f) {
        return f != null && f.count > 0 && f.price != null && f.price.amount.length() > 0 ? Double.parseDouble(f.price.amount) : 0.0;
    }

    /**
     * A null fee hides its line; otherwise the line shows the name, a space, then the currency and
     * the amount, and price must then be non-null.
     */
    private static void showFee(TextView t, FreightResponse2.Fee f) {
        t.setVisibility(f == null ? GONE : VISIBLE);
        if (f != null) {
            t.setText(f.name + " " + f.price.currency + f.price.amount);
        }
    }

    public static BaseActivity getActivity(WeShopOrderSubmitView v) {
        return v.activity;
    }

    public static OrderConfirmResult getOrderInfo(WeShopOrderSubmitView v) {
        return v.orderInfo;
    }

    public static OrderSkuItem getSkuItem(WeShopOrderSubmitView v) {
        return v.sku;
    }

    public static Dialog getQuantityDialog(WeShopOrderSubmitView v) {
        return v.quantityDialog;
    }

    public static void setQuantityDialog(WeShopOrderSubmitView v, Dialog d) {
        v.quantityDialog = d;
    }

    public static int getBuyCount(WeShopOrderSubmitView v) {
        return v.buyCount;
    }

    public static void setBuyCount(WeShopOrderSubmitView v, int n) {
        v.buyCount = n;
    }

    public static boolean isCountChanged(WeShopOrderSubmitView v) {
        return v.countChanged;
    }

    public static void setCountChanged(WeShopOrderSubmitView v, boolean b) {
        v.countChanged = b;
    }

    public static double getShipping(WeShopOrderSubmitView v) {
        return v.shipping;
    }

    /**
     * The total is recomputed with the new shipping, using sku.buyCount rather than the buyCount
     * field.
     */
    public static void setShipping(WeShopOrderSubmitView v, double d) {
        v.shipping = d;
        v.total = v.amount() * v.sku.buyCount - v.discount + v.shipping;
    }

    public static double getDiscount(WeShopOrderSubmitView v) {
        return v.discount;
    }

    public static void setDiscount(WeShopOrderSubmitView v, double d) {
        // Same recomputation as setShipping: price × sku.buyCount − discount + shipping.
        v.discount = d;
        v.total = v.amount() * v.sku.buyCount - v.discount + v.shipping;
    }

    public static double getTotal(WeShopOrderSubmitView v) {
        return v.total;
    }

    /**
     * Overwrites total directly, with no recomputation and no update of the total view.
     */
    public static void setTotal(WeShopOrderSubmitView v, double d) {
        v.total = d;
    }

    public static void setPreviousFee(WeShopOrderSubmitView v, double d) {
    }

    public static void setCurrentFee(WeShopOrderSubmitView v, double d) {
    }

    /**
     * The SKU's price currency is also the symbol put in front of the total.
     */
    public static String getCurrencySymbol(WeShopOrderSubmitView v) {
        return v.sku.price.currency;
    }

    public static TextView getTotalView(WeShopOrderSubmitView v) {
        return v.text(R.id.weshop_submit_total);
    }

    public static TextView getCountView(WeShopOrderSubmitView v) {
        return v.text(R.id.weshop_submit_count);
    }

    public static long getReceiverId(WeShopOrderSubmitView v) {
        return v.receiverId;
    }

    /** Also records that the order now has a receiver, so it can be submitted. */
    public static void setReceiverId(WeShopOrderSubmitView v, long id) {
        v.receiverId = id;
        if (v.orderInfo.address == null) {
            v.orderInfo.address = new FreightParams();
        }
        v.orderInfo.address.id = id;
        v.orderInfo.hasAddress = true;
    }

    public static int getSavedRegionId(WeShopOrderSubmitView v) {
        return v.savedRegionId;
    }

    public static void setSavedRegionId(WeShopOrderSubmitView v, int id) {
        v.savedRegionId = id;
    }

    public static Handler getHandler(WeShopOrderSubmitView v) {
        return v.handler;
    }

    public static View getReceiverLayout(WeShopOrderSubmitView v) {
        return v.findViewById(R.id.weshop_submit_receiver);
    }

    public static View getSelectButton(WeShopOrderSubmitView v) {
        return v.findViewById(R.id.weshop_submit_select_receiver);
    }

    public static TextView getReceiverNameView(WeShopOrderSubmitView v) {
        return v.text(R.id.weshop_submit_receiver_name);
    }

    public static TextView getReceiverPhoneView(WeShopOrderSubmitView v) {
        return v.text(R.id.weshop_submit_receiver_phone);
    }

    public static TextView getReceiverAddressView(WeShopOrderSubmitView v) {
        return v.text(R.id.weshop_submit_receiver_address);
    }

    public static EditText getCommentEdit(WeShopOrderSubmitView v) {
        return (EditText) v.findViewById(R.id.weshop_submit_comment);
    }

    public static String getComment(WeShopOrderSubmitView v) {
        return v.comment;
    }

    public static void setComment(WeShopOrderSubmitView v, String s) {
        v.comment = s;
    }

    public static String getDeliverType(WeShopOrderSubmitView v) {
        return v.deliverType;
    }

    public static LoadingDialog getLoadingDialog(WeShopOrderSubmitView v) {
        return v.loading;
    }

    /** Shows the freight and discount lines of a freight answer. */
    public static void applyFreight(WeShopOrderSubmitView v, FreightResponse2 r) {
        v.freight = r;
        if (r.freight != null) {
            showFee(v.text(R.id.weshop_submit_freight), r.freight);
            // An empty deliver value keeps the deliver type already known.
            if (r.freight.deliver.length() > 0) {
                v.deliverType = r.freight.deliver;
            }
        }
        showFee(v.text(R.id.weshop_submit_discount), r.extra);
    }

    public static void showError(WeShopOrderSubmitView v, BaseActivity a, String message) {
        // The cancel button hands this view to DialogCloseListener.
        new AlertDialog.Builder(a).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err).setMessage(message)
                .setPositiveButton(R.string.simple_cancel, new DialogCloseListener(v)).show();
    }

    public static void showToast(WeShopOrderSubmitView v, BaseActivity a, String message) {
        Toast.makeText(a, message, Toast.LENGTH_SHORT).show();
    }
}
