/*
 * Feeds the cart list with two row kinds from one list of goods entries. Entries carrying a shop
 * name become shop rows with a freight price and a remark field; the rest become goods rows. The
 * adapter reports one view type, so a recycled view may be of the wrong kind; getView checks which
 * holder fields are set and inflates a new view when they do not match. The selected position
 * decides which remark field gets focus after rebinding, and each shop row's remark watcher is
 * built with the entry bound to it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

//购物车页面的listview的适配器
//需要注意的listview会获取多种item子布局
public final class CartOrderAdapter extends BaseAdapter
{
    /**
     * Cart view that owns the groups used for image rendering and supplies the currency symbol.
     */
    final WeShopOrderCartView view;
    private LayoutInflater inflater;
    /**
     * Replaced by the caller's list in the constructor, so the adapter reads that list directly
     * rather than a copy.
     */
    private ArrayList items = new ArrayList();
    private BaseActivity activity;
    /**
     * Position whose remark field should hold focus; -1 means none, and getView only requests
     * focus when it matches the row being bound.
     */
    int selected = -1;

    public CartOrderAdapter(WeShopOrderCartView view,
            ArrayList items, BaseActivity activity)
    {
        this.view = view;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the id, so ids change when entries move.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        CartViewHolder holder;
        //如果没有被加载过
        if (convertView == null)
        {
            // A fresh view is inflated by kind: an entry with no shop name gets the goods layout
            // cart_item_2, otherwise the shop layout cart_item_1.
            if ((((CartGoods) this.items.get(position)).shopName == null)
                    || (equals(((CartGoods) this.items.get(position)).shopName)))
            {
                holder = new CartViewHolder(view);
                convertView = this.inflater.inflate(R.layout.cart_item_2, null);
                holder.shopView = (TextView) convertView.findViewById(R.id.txtCartGoodsName);
                holder.countView = ((TextView) convertView
                        .findViewById(R.id.txtCartGoodsCount));
                holder.specView = ((TextView) convertView.findViewById(R.id.txtCartGoodsSpec));
                holder.amountView = ((TextView) convertView
                        .findViewById(R.id.txtCartGoodsAmount));
                convertView.findViewById(R.id.imgPromo);
                convertView.findViewById(R.id.imgCartTip);
                holder.tipView = ((TextView) convertView
                        .findViewById(R.id.txtCartGoodsTipText));
                holder.promoView = ((TextView) convertView
                        .findViewById(R.id.txtCartGoodsPromotion));
                holder.itemsLayout = ((LinearLayout) convertView
                        .findViewById(R.id.ccartGoodsImagsContainer));

            }
            else
            {
                holder = new CartViewHolder(view);
                convertView = this.inflater.inflate(R.layout.cart_item_1, null);
                holder.nameView = ((TextView) convertView.findViewById(R.id.txtCartShopName));
                holder.priceView = ((TextView) convertView
                        .findViewById(R.id.txtCartShopFreightPrice));
                holder.remarkEdit = ((EditText) convertView
                        .findViewById(R.id.editCartRemark));
            }
            // The holder rides on the view's tag, so a recycled view gives back its child views
            // without new lookups.
            convertView.setTag(holder);
        }
        else
        {
            //将这个convertView与holder绑定，复用holder的成员变量
            holder = ((CartViewHolder) convertView.getTag());

            // 下面2个判断语句的目的是检测holder里的属性是否是空的
            if ((((CartGoods) this.items.get(position)).shopName != null)
                    && (holder.nameView == null))
            {
                // A shop entry got a recycled goods view, whose holder lacks nameView, so a shop
                // view is inflated and tagged in its place.
                holder = new CartViewHolder(view);
                convertView = this.inflater.inflate(R.layout.cart_item_1, null);
                holder.nameView = ((TextView) convertView.findViewById(R.id.txtCartShopName));
                holder.priceView = ((TextView) convertView
                        .findViewById(R.id.txtCartShopFreightPrice));
                holder.remarkEdit = ((EditText) convertView
                        .findViewById(R.id.editCartRemark));
                convertView.setTag(holder);
            }
            else if ((((CartGoods) this.items.get(position)).shopName == null)
                    && (holder.shopView == null))
            {
                // The reverse case: a goods entry got a recycled shop view without shopView, so a
                // goods view replaces it.
                holder = new CartViewHolder(view);
                convertView = this.inflater.inflate(R.layout.cart_item_2, null);
                holder.shopView = ((TextView) convertView.findViewById(R.id.txtCartGoodsName));
                holder.countView = ((TextView) convertView
                        .findViewById(R.id.txtCartGoodsCount));
                holder.specView = ((TextView) convertView.findViewById(R.id.txtCartGoodsSpec));
                holder.amountView = ((TextView) convertView
                        .findViewById(R.id.txtCartGoodsAmount));
                convertView.findViewById(R.id.imgPromo);
                convertView.findViewById(R.id.imgCartTip);
                holder.tipView = ((TextView) convertView
                        .findViewById(R.id.txtCartGoodsTipText));
                holder.promoView = ((TextView) convertView
                        .findViewById(R.id.txtCartGoodsPromotion));
                holder.itemsLayout = ((LinearLayout) convertView
                        .findViewById(R.id.ccartGoodsImagsContainer));
                convertView.setTag(holder);
            }
        }
        // The same entry drives both the inflation choice above and the binding below, so the
        // holder's fields match the entry's kind.
        CartGoods goods = (CartGoods) this.items.get(position);
        
       //这个判断语句的目的是判断是否需要更新成商家的运费这个item                       
        if ((((CartGoods) this.items.get(position)).shopName != null)
                && (!equals(((CartGoods) this.items.get(position)).shopName)))
        {
            holder.nameView.setText(goods.shopName);
            // The shop's freight price is shown with two decimals after the currency symbol, for
            // example "5.00"; a shop that does not deliver there shows its message instead.
            holder.priceView.setText(goods.priceText.length() > 0 ? goods.priceText : WeShopOrderCartView.getCurrencySymbol(this.view)
                    + String.format("%.2f", new Object[]
                    {
                        Double.valueOf(goods.price)
                    }));
            // The touch listener is rebuilt with the current position, so it refers to the row now
            // shown, not the one the view last held.
            holder.remarkEdit.setOnTouchListener(new RemarkTouchListener(this, position));
            // A recycled row drops the watcher of the shop it showed before, so a remark goes
            // only to the shop bound now.
            holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
            // Built with this entry's goods object and stored on the holder for the next rebind.
            holder.remarkWatcher = new RemarkTextWatcher(this, goods);
            holder.remarkEdit.addTextChangedListener(holder.remarkWatcher);
            
            //清除焦点，只让被选中的行重新获取焦点
            holder.remarkEdit.clearFocus();
            // With selected at 3, only the row at position 3 asks for focus; other rows keep it
            // cleared.
            if ((this.selected != -1) && (this.selected == position))
                holder.remarkEdit.requestFocus();
        }
        else
        //更新其余item_2的子布局的控件
        {
            holder.shopView.setText(goods.title);
            // A quantity of 2 shows as 2, followed by the unit string and two spaces.
            holder.countView.setText(goods.quantity + this.activity.getResources()
                    .getString(R.string.store_goods_detail_unit) + "  ");
            holder.specView.setText(goods.priceText);
            holder.amountView.setText(goods.spec.getText());
            if (goods.hasImages)
            {
                // A gone container takes up no space.
                holder.itemsLayout.setVisibility(View.VISIBLE);
                // The images come from the view's groups, looked up by this entry's goods id, and
                // are drawn into the container.
                this.view.renderImages(
                        (List) this.view.cartGroups.get(Integer.valueOf(goods.goodsId)),
                        holder.itemsLayout);
            }
            else
            {
                holder.itemsLayout.setVisibility(View.GONE);
            }
            // A zero promotion flag hides the promotion text; any other value shows it with the
            // entry's text. The tip below follows the same rule. Both branches set visibility
            // because a recycled view may carry the previous entry's state.
            if (goods.promoFlag == 0)
            {
                holder.promoView.setVisibility(View.GONE);
            }
            else
            {
                holder.promoView.setVisibility(View.VISIBLE);
                holder.promoView.setText(goods.promoText);
            }
            if (goods.tipFlag == 0)
            {
                holder.tipView.setVisibility(View.GONE);
            }
            else
            {
                holder.tipView.setVisibility(View.VISIBLE);
                holder.tipView.setText(goods.tipText);
            }
        }
        return convertView;
    }
}
