/*
 * Builds the order confirmation screen from the cart passed in the intent extras ShopCartListInfo
 * and cartId. init flattens each shop group into one list for the adapter, made of a shop header
 * row followed by that shop's goods. It keeps per-shop header rows, CartItemRow groups and remarks
 * in parallel lists in the same shop order. It also sums price times quantity into goodsTotal,
 * which seeds totalAmount; freight is applied later through restartTotalAndShowFreight and
 * addFreightFee. Submitting needs a receiverId above 0, then shows the progress dialog and runs
 * OrderCartSubmitTask on a new thread.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CartDismissListener;
import unnamed.CartGoods;
import unnamed.CartGroup;
import unnamed.CartItemRow;
import unnamed.CartOrderAdapter;
import unnamed.CartRemark;
import unnamed.CartResult;
import unnamed.DisplayUtil;
import unnamed.LoadingDialog;
import unnamed.OrderCartActivityResultHandler;
import unnamed.OrderCartReceiverClickListener;
import unnamed.OrderCartSubmitTask;

/** The order cart (route 200006): the checked cart goods by shop, receiver, freight, remarks and submit. */
public final class WeShopOrderCartView extends LinearLayout {
    /** Per shop: [CartItemRow, goods...]. */
    public ArrayList cartGroups = new ArrayList();
    /**
     * items is the flat adapter list: for each shop, a CartGoods built as a shop header and then
     * that shop's goods.
     */
    private final ArrayList<CartGoods> items = new ArrayList<CartGoods>();
    /**
     * shopRows holds the same header objects as items, so changing one here changes what the
     * adapter shows.
     */
    private final ArrayList<CartGoods> shopRows = new ArrayList<CartGoods>();
    /**
     * One remark per shop, in shop order, each with its index set to the shopId.
     */
    private final ArrayList<CartRemark> remarks = new ArrayList<CartRemark>();
    private BaseActivity activity;
    private CartResult cart;
    private String cartId;
    /**
     * receiverId stays 0 until setReceiverAddressId is called, and submit refuses any value at or
     * below 0.
     */
    private long receiverId;
    private long selectedAddressId;
    private double goodsTotal;
    private double totalAmount;
    private LoadingDialog progress;
    private ListView list;
    private TextView nameText;
    private TextView addressText;
    private TextView totalText;

    public WeShopOrderCartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        // The intent must carry a CartResult under ShopCartListInfo, because the loop below
        // dereferences it.
        this.cart = (CartResult) activity.getIntent().getSerializableExtra("ShopCartListInfo");
        this.cartId = activity.getIntent().getStringExtra("cartId");
        this.progress = LoadingDialog.create(activity);
        for (CartGroup g : this.cart.groups) {
            CartGoods shop = new CartGoods();
            // A null shop name becomes an empty string, so the header never shows null.
            shop.shopName = g.shopName == null ? "" : g.shopName;
            shop.shopId = g.shopId;
            shop.shopLogo = g.shopLogo;
            this.items.add(shop);
            this.shopRows.add(shop);
            this.items.addAll(g.items);
            // Each group list starts with a CartItemRow carrying the shopId, followed by the
            // goods; restartTotalAndShowFreight reads that row's price from index 0.
            ArrayList group = new ArrayList();
            CartItemRow row = new CartItemRow(this);
            row.shopId = g.shopId;
            group.add(row);
            group.addAll(g.items);
            this.cartGroups.add(group);
            CartRemark r = new CartRemark(this);
            r.index = g.shopId;
            this.remarks.add(r);
            for (CartGoods c : g.items) {
                // For example, goods at 9.90 x 2 and 5.00 x 1 add 24.80 to goodsTotal; double
                // arithmetic can leave tiny rounding errors that the two-decimal display hides.
                this.goodsTotal += c.price * c.quantity;
            }
        }
        this.totalAmount = this.goodsTotal;
        LayoutInflater.from(activity).inflate(R.layout.weshop_order_cart, this, true);
        this.list = (ListView) findViewById(R.id.weshop_ordercart_list);
        this.nameText = (TextView) findViewById(R.id.weshop_ordercart_receiver_name);
        this.addressText = (TextView) findViewById(R.id.weshop_ordercart_receiver_address);
        this.totalText = (TextView) findViewById(R.id.weshop_ordercart_total);
        // Shown with two decimals after the currency symbol, for example 24.80; String.format uses
        // the default locale, which can change the decimal mark.
        this.totalText.setText(this.cart.currencySymbol + String.format("%.2f", this.totalAmount));
        // The receiver name and address are hidden at the start.
        this.nameText.setVisibility(GONE);
        this.addressText.setVisibility(GONE);
        CartOrderAdapter adapter = new CartOrderAdapter(this, this.items, activity);
        this.list.setAdapter(adapter);
        activity.setActivityResultListener(new OrderCartActivityResultHandler(this, adapter));
        findViewById(R.id.weshop_ordercart_receiver).setOnClickListener(new OrderCartReceiverClickListener(this));
        findViewById(R.id.weshop_ordercart_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit is blocked with a toast until a receiver id above 0 has been set.
                if (receiverId <= 0) {
                    Toast.makeText(WeShopOrderCartView.this.activity, R.string.weshop_ordercart_no_receiver, Toast.LENGTH_SHORT).show();
                    return;
                }
                progress.show();
                // Submission runs off the UI thread, and the progress dialog is shown before it
                // starts.
                new Thread(new OrderCartSubmitTask(WeShopOrderCartView.this)).start();
            }
        });
    }

    /** Shows one small image per entry. */
    public void renderImages(List entries, LinearLayout box) {
        box.removeAllViews();
        // 48 dp converted to pixels, so the thumbnails keep the same physical size on every screen
        // density.
        int size = DisplayUtil.dipToPx(this.activity, 48);
        for (Object o : entries) {
            // Entries other than CartGoods, such as a group's CartItemRow, get no image.
            if (o instanceof CartGoods) {
                ImageView iv = new ImageView(this.activity);
                box.addView(iv, new LinearLayout.LayoutParams(size, size));
                this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, ((CartGoods) o).imageUrl, 0), iv, 0, 0, null, 0);
            }
        }
    }

    public static BaseActivity getActivity(WeShopOrderCartView v) {
        return v.activity;
    }

    public static String getCartId(WeShopOrderCartView v) {
        return v.cartId;
    }

    public static long getReceiverId(WeShopOrderCartView v) {
        return v.receiverId;
    }

    public static void setReceiverAddressId(WeShopOrderCartView v, long id) {
        v.receiverId = id;
    }

    public static long getSelectedAddressId(WeShopOrderCartView v) {
        return v.selectedAddressId;
    }

    public static void setSelectedAddressId(WeShopOrderCartView v, long id) {
        v.selectedAddressId = id;
    }

    public static ListView getListView(WeShopOrderCartView v) {
        return v.list;
    }

    public static TextView getReceiverNameText(WeShopOrderCartView v) {
        return v.nameText;
    }

    public static TextView getReceiverAddressText(WeShopOrderCartView v) {
        return v.addressText;
    }

    public static View getNoReceiverView(WeShopOrderCartView v) {
        return v.findViewById(R.id.weshop_ordercart_no_receiver);
    }

    public static String getCurrencySymbol(WeShopOrderCartView v) {
        return v.cart.currencySymbol;
    }

    public static TextView getTotalView(WeShopOrderCartView v) {
        return v.totalText;
    }

    public static LoadingDialog getProgressDialog(WeShopOrderCartView v) {
        return v.progress;
    }

    public static ArrayList<CartRemark> getRemarks(WeShopOrderCartView v) {
        return v.remarks;
    }

    public static void showError(WeShopOrderCartView v, BaseActivity a, String message) {
        new AlertDialog.Builder(a).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err).setMessage(message)
                .setPositiveButton(R.string.simple_cancel, new CartDismissListener(v)).show();
    }

    /** The goods total: the base each freight answer adds its lines to. */
    public static double getGoodsTotal(WeShopOrderCartView v) {
        return v.goodsTotal;
    }

    /** Restarts the total at d and shows each shop's freight on its shop row, or the message of a shop that does not deliver there. */
    public static void restartTotalAndShowFreight(WeShopOrderCartView v, double d) {
        // Only sets the total; freight is added afterwards through addFreightFee, and the total
        // text view is not updated here.
        v.totalAmount = d;
        // Indexes cartGroups with the same i as shopRows, which works because init appends to both
        // once per shop in the same order.
        for (int i = 0; i < v.shopRows.size(); i++) {
            String price = ((CartItemRow) ((ArrayList) v.cartGroups.get(i)).get(0)).price;
            double fee = 0;
            String text = "";
            try {
                // A numeric price such as 12.5 becomes the shop's fee with empty text; a null
                // price gives a fee of 0 and empty text.
                fee = price == null ? 0 : Double.parseDouble(price);
            } catch (NumberFormatException e) {
                fee = 0;
                // A non-numeric price is kept as text with a fee of 0, so the header can show that
                // text in place of an amount.
                text = price;
            }
            v.shopRows.get(i).price = fee;
            v.shopRows.get(i).priceText = text;
        }
    }

    public static void addFreightFee(WeShopOrderCartView v, double d) {
        v.totalAmount += d;
    }

    public static double getTotalAmount(WeShopOrderCartView v) {
        return v.totalAmount;
    }
}
