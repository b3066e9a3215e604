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
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return ((CartGoods) this.rows.get(position)).shopName != null ? 0 : 1;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        final CartGoods g = (CartGoods) this.rows.get(position);
        LayoutInflater inf = LayoutInflater.from(this.activity);
        if (g.shopName != null) {
            if (cv == null) {
                cv = inf.inflate(R.layout.weshop_cart_shop_row, parent, false);
            }
            this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, g.shopLogo, 0),
                    (ImageView) cv.findViewById(R.id.weshop_cart_shop_logo), 0, 0, null, 0);
            ((TextView) cv.findViewById(R.id.weshop_cart_shop_name)).setText(g.shopName);
            return cv;
        }
        if (cv == null) {
            cv = inf.inflate(R.layout.weshop_cart_goods_row, parent, false);
        }
        final ImageView check = (ImageView) cv.findViewById(R.id.weshop_cart_goods_check);
        check.setImageResource(g.checked ? R.drawable.weshop_cart_check_on : R.drawable.check_off);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                g.checked = !g.checked;
                check.setImageResource(g.checked ? R.drawable.weshop_cart_check_on : R.drawable.check_off);
                WeShopCartView.updateTotal(CartListAdapter.this.view);
            }
        });
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, g.imageUrl, 0),
                (ImageView) cv.findViewById(R.id.weshop_cart_goods_image), 0, 0, null, 0);
        ((TextView) cv.findViewById(R.id.weshop_cart_goods_title)).setText(g.title);
        ((TextView) cv.findViewById(R.id.weshop_cart_goods_spec)).setText(g.spec.getText());
        ((TextView) cv.findViewById(R.id.weshop_cart_goods_price)).setText(g.priceText);
        ((TextView) cv.findViewById(R.id.weshop_cart_goods_quantity)).setText("x" + g.quantity);
        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeShopCartView.setNeedsRefresh(CartListAdapter.this.view, true);
                if (g.action != null) {
                    ActionLauncher.launch(CartListAdapter.this.activity, g.action, null);
                }
            }
        });
        return cv;
    }
}
