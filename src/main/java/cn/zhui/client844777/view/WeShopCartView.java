/*
 * Shows the shopping cart. Goods are grouped by shop in a flat list, and each goods row has a
 * check state. The list feeds a running total and a select-all toggle. a() is the setup call: it
 * inflates the layout, wires select-all and check-out, and posts the first render. CartRefreshTask
 * rebuilds the rows and CartLoadTask refetches on a worker thread; both reach the cart, the list
 * and the adapter through the static accessors. Check-out copies only the checked goods into a new
 * CartResult and starts BaseActivity for a result. CartActivityResultListener is registered to
 * take that result.
 */
package cn.zhui.client844777.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import unnamed.ActionItem;
import unnamed.AlertDismissClickListener;
import unnamed.CartActivityResultListener;
import unnamed.CartGoods;
import unnamed.CartGroup;
import unnamed.CartListAdapter;
import unnamed.CartLoadTask;
import unnamed.CartRefreshTask;
import unnamed.CartResult;

/** The shopping cart (route 202): goods by shop, check to select, total and check out. */
public final class WeShopCartView extends LinearLayout {
    /**
     * Static, so one adapter slot is shared by every instance in the process. setCartAdapter fills
     * it, and select-all notifies whichever adapter was stored last.
     */
    private static CartListAdapter cartAdapter;
    private BaseActivity activity;
    private CartResult cart;
    /**
     * Flat row list. Entries whose shopName is non-null are skipped by select-all, allChecked and
     * the total, so only entries with a null shopName count as goods.
     */
    private ArrayList cartItems = new ArrayList();
    private boolean needsRefresh;
    private ImageView selectAll;
    private TextView totalText;
    private ListView list;

    public WeShopCartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void a(BaseActivity activity, CartResult cart) {
        this.activity = activity;
        this.cart = cart;
        LayoutInflater.from(activity).inflate(R.layout.weshop_cart, this, true);
        this.list = (ListView) findViewById(R.id.weshop_cart_list);
        this.selectAll = (ImageView) findViewById(R.id.weshop_cart_select_all);
        this.totalText = (TextView) findViewById(R.id.weshop_cart_total);
        activity.setActivityResultListener(new CartActivityResultListener(this));
        this.selectAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips from the current state: if every goods row is checked, all are
                // unchecked; otherwise all are checked. For example, with three goods and two
                // checked, all three become checked and the icon turns on.
                boolean all = allChecked();
                for (Object o : cartItems) {
                    if (((CartGoods) o).shopName == null) {
                        ((CartGoods) o).checked = !all;
                    }
                }
                selectAll.setImageResource(all ? R.drawable.check_off : R.drawable.weshop_cart_check_on);
                getCartAdapter().notifyDataSetChanged();
                updateTotal(WeShopCartView.this);
            }
        });
        findViewById(R.id.weshop_cart_checkout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkout();
            }
        });
        showCart(this);
    }

    /**
     * Returns true for a list with no goods rows, which is why updateTotal also tests for an empty
     * list before lighting the icon.
     */
    private boolean allChecked() {
        for (Object o : this.cartItems) {
            if (((CartGoods) o).shopName == null && !((CartGoods) o).checked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies shop groups from the CartResult, not from cartItems, keeping only checked goods. A
     * group left with no checked goods is dropped. Cart ids are joined with commas; for example,
     * checked ids 11 and 15 give "11,15".
     */
    private void checkout() {
        CartResult copy = new CartResult();
        copy.status = this.cart.status;
        copy.currencySymbol = this.cart.currencySymbol;
        StringBuilder ids = new StringBuilder();
        for (CartGroup g : this.cart.groups) {
            CartGroup c = new CartGroup();
            c.shopId = g.shopId;
            c.shopName = g.shopName;
            c.shopLogo = g.shopLogo;
            for (CartGoods goods : g.items) {
                if (goods.checked) {
                    c.items.add(goods);
                    ids.append(ids.length() > 0 ? "," : "").append(goods.cartId);
                }
            }
            if (!c.items.isEmpty()) {
                copy.groups.add(c);
            }
        }
        // With nothing checked, an error dialog is shown and no activity starts.
        if (copy.groups.isEmpty()) {
            new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon_err_dialog).setTitle(R.string.simple_err)
                    .setMessage(R.string.weshop_cart_none_selected).setPositiveButton(R.string.simple_cancel, new AlertDismissClickListener(this)).show();
            return;
        }
        // The new screen is BaseActivity driven by an ActionItem with actionId 200006. The trimmed
        // cart and the id list go as extras, and the result comes back under request code 60123.
        Intent intent = new Intent(this.activity, BaseActivity.class);
        ActionItem a = new ActionItem();
        a.actionId = 200006;
        intent.putExtra("ActionItem", a);
        intent.putExtra("ShopCartListInfo", copy);
        intent.putExtra("cartId", ids.toString());
        this.activity.startActivityForResult(intent, 60123);
    }

    public static BaseActivity getHostActivity(WeShopCartView v) {
        return v.activity;
    }

    public static void setCartResult(WeShopCartView v, CartResult r) {
        v.cart = r;
    }

    public static CartResult getCartResult(WeShopCartView v) {
        return v.cart;
    }

    /** Shows the list on the UI thread and rebuilds its rows (CartRefreshTask hides it for an empty cart). */
    public static void showCart(final WeShopCartView v) {
        // Posting to the view runs this on the UI thread even when a load thread calls it.
        // CartRefreshTask then runs right there, synchronously, after the visibility reset.
        v.post(new Runnable() {
            @Override
            public void run() {
                v.findViewById(R.id.weshop_cart_empty).setVisibility(GONE);
                v.list.setVisibility(VISIBLE);
                v.findViewById(R.id.weshop_cart_bottom).setVisibility(VISIBLE);
                v.findViewById(R.id.weshop_cart_checkout).setVisibility(VISIBLE);
                // The select-all icon is reset to off before the rows are rebuilt.
                v.selectAll.setImageResource(R.drawable.check_off);
                new CartRefreshTask(v).run();
            }
        });
    }

    public static void reloadCart(WeShopCartView v) {
        // The fetch runs off the UI thread; getting its result back on screen is left to
        // CartLoadTask.
        new Thread(new CartLoadTask(v)).start();
    }

    public static boolean needsRefresh(WeShopCartView v) {
        return v.needsRefresh;
    }

    public static void setNeedsRefresh(WeShopCartView v, boolean b) {
        v.needsRefresh = b;
    }

    public static ImageView getCartIcon(WeShopCartView v) {
        return v.selectAll;
    }

    public static void setCartItems(WeShopCartView v, ArrayList items) {
        v.cartItems = items;
    }

    public static ArrayList getCartItems(WeShopCartView v) {
        return v.cartItems;
    }

    public static TextView getTotalPriceText(WeShopCartView v) {
        return v.totalText;
    }

    public static ListView getCartListView(WeShopCartView v) {
        return v.list;
    }

    public static void setCartAdapter(CartListAdapter a) {
        cartAdapter = a;
    }

    public static CartListAdapter getCartAdapter() {
        return cartAdapter;
    }

    /** Shows the sum of price times quantity of the checked goods. */
    public static void updateTotal(WeShopCartView v) {
        // For example, checked goods priced 12.5 × 2 and 3.0 × 1 give 28.00.
        double sum = 0;
        for (Object o : v.cartItems) {
            CartGoods g = (CartGoods) o;
            if (g.shopName == null && g.checked) {
                sum += g.price * g.quantity;
            }
        }
        // String.format without a Locale uses the device's default locale, so the decimal
        // separator can vary.
        v.totalText.setText(String.format("%.2f", sum));
        // The icon is on only when the list is non-empty and every goods row is checked.
        v.selectAll.setImageResource(v.allChecked() && !v.cartItems.isEmpty() ? R.drawable.weshop_cart_check_on : R.drawable.check_off);
    }
}
