/*
 * Adapts a flat list of CartGoods rows to a list view with two row layouts: shop header rows
 * (shopName set) and goods rows. Goods rows show the image, title, spec, price and quantity, and
 * keep a check icon in step with the row's checked flag. Toggling that icon asks WeShopCartView to
 * update the total. Tapping a goods row marks the cart view as needing a refresh and then launches
 * the goods' action, if it has one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopCartView;

/** The cart rows: shop headers and goods with a check icon; a goods tap opens the goods. */
public final class CartListAdapter extends BaseAdapter {
    private final WeShopCartView view;
    private final BaseActivity activity;
    /**
     * A raw list that is cast to CartGoods at every access; an element of any other type throws
     * ClassCastException.
     */
    private final ArrayList rows;

    public CartListAdapter(WeShopCartView view, BaseActivity activity, ArrayList rows) {
        this.view = view;
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public Object getItem(int position) {
        return this.rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list hand back recycled header views only for headers and goods
        // views only for goods.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for a header and 1 for goods; this must match the branch in getView, so a
        // recycled convertView always has the layout that branch expects.
        return ((CartGoods) this.rows.get(position)).shopName != null ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CartGoods goods = (CartGoods) this.rows.get(position);
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // Headers reuse convertView as is, because getItemViewType guarantees that it came from
        // the header layout.
        if (goods.shopName != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.weshop_cart_shop_row, parent, false);
            }
            this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, goods.shopLogo, 0),
                    (ImageView) convertView.findViewById(R.id.weshop_cart_shop_logo), 0, 0, null, 0);
            ((TextView) convertView.findViewById(R.id.weshop_cart_shop_name)).setText(goods.shopName);
            return convertView;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.weshop_cart_goods_row, parent, false);
        }
        final ImageView check = (ImageView) convertView.findViewById(R.id.weshop_cart_goods_check);
        check.setImageResource(goods.checked ? R.drawable.weshop_cart_check_on : R.drawable.check_off);
        // A fresh listener is set on every bind, so a recycled check icon always acts on the goods
        // it now shows, not on an earlier row.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the shared CartGoods object rather than on the view, so
                // the selection survives scrolling and recycling.
                goods.checked = !goods.checked;
                check.setImageResource(goods.checked ? R.drawable.weshop_cart_check_on : R.drawable.check_off);
                // Asks the cart view to update its total after every toggle, whether the row was
                // turned on or off.
                WeShopCartView.updateTotal(CartListAdapter.this.view);
            }
        });
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, goods.imageUrl, 0),
                (ImageView) convertView.findViewById(R.id.weshop_cart_goods_image), 0, 0, null, 0);
        ((TextView) convertView.findViewById(R.id.weshop_cart_goods_title)).setText(goods.title);
        ((TextView) convertView.findViewById(R.id.weshop_cart_goods_spec)).setText(goods.spec.getText());
        ((TextView) convertView.findViewById(R.id.weshop_cart_goods_price)).setText(goods.priceText);
        ((TextView) convertView.findViewById(R.id.weshop_cart_goods_quantity)).setText("x" + goods.quantity);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh flag is set on every tap, even when there is no action to launch.
                WeShopCartView.setNeedsRefresh(CartListAdapter.this.view, true);
                if (goods.action != null) {
                    ActionLauncher.launch(CartListAdapter.this.activity, goods.action, null);
                }
            }
        });
        return convertView;
    }
}
