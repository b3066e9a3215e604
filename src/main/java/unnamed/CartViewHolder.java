/*
 * Caches the child views of both cart row layouts. Only one layout's fields are set per holder,
 * and getView reads null fields to spot a recycled view of the other kind.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.view.WeShopOrderCartView;

public final class CartViewHolder
{
    TextView nameView;
    TextView priceView;
    EditText remarkEdit;
    RemarkTextWatcher remarkWatcher;
    TextView countView;
    TextView shopView;
    TextView specView;
    TextView amountView;
    TextView tipView;
    TextView promoView;
    LinearLayout itemsLayout;

    CartViewHolder(WeShopOrderCartView view)
    {
    }
}
