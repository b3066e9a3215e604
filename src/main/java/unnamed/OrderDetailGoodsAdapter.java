/*
 * Lists an order's entries on the detail page. Entries with goods become goods rows with an image,
 * badge, name, spec, status, quantity and up to two action buttons. The other entries become a
 * receiver row showing the order's receiver and summary field. On every bind, each goods button
 * and each row click gets a listener built with its order item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopOrderDetailPage;

public final class OrderDetailGoodsAdapter extends BaseAdapter
{
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * The whole order: its items feed the rows, and its receiver and summary fill the receiver
     * rows.
     */
    private OrderDetail order;

    public OrderDetailGoodsAdapter(WeShopOrderDetailPage page,
            BaseActivity activity, OrderDetail order)
    {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.order = order;
    }

    public final int getCount()
    {
        // Every entry, goods or receiver, counts as one row.
        return order.items.size();
    }

    public final Object getItem(int i)
    {
        return order.items.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup parent)
    {
        GoodsViewHolder holder = null;
        // Rows index straight into the order's item list, so position i shows item i.
        OrderItem orderItem = (OrderItem) order.items.get(i);
        // A null item returns the passed view unchanged, possibly null.
        if (orderItem == null)
            return view;
        if (orderItem.goods != null)
        {
            // A view with a tag reuses that holder; otherwise the goods layout is inflated and its
            // child views are looked up.
            if (view != null && view.getTag() != null)
                holder = (GoodsViewHolder) view.getTag();
            else
            {
                holder = new GoodsViewHolder(this);
                view = inflater.inflate(R.layout.order_item_goods, null);
                holder.image = (ImageView) view
                        .findViewById(R.id.imgMerchandiseImage);
                holder.badgeView = (TextView) view.findViewById(R.id.txtMerchandiseRetCount);
                holder.nameView = (TextView) view.findViewById(R.id.txtMerchandiseName);
                holder.specView = (TextView) view
                        .findViewById(R.id.txtMerchandiseSpecification);
                holder.statusView = (TextView) view
                        .findViewById(R.id.txtMerchandiseStatus);
                holder.quantityView = (TextView) view.findViewById(R.id.txtMerchandiseQuantity);
                holder.firstButton = (TextView) view.findViewById(R.id.btnTakeBack1);
                holder.secondButton = (TextView) view.findViewById(R.id.btnTakeBack2);
            }
            // The item's image URL is resolved through the API client, then loaded into the image
            // view by the activity's shared loader.
            activity.imageLoader.loadImage(activity,
                    ApiClient.getImageUrl(activity, orderItem.imageUrl, 0),
                    holder.image, 0, 0, null, 0);
            // A null or empty badge hides the badge view; otherwise it is shown.
            if (orderItem.badge == null || orderItem.badge.equals(""))
                holder.badgeView.setVisibility(View.GONE);
            else
            {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(orderItem.badge);
            }
            holder.nameView.setText(orderItem.name);
            holder.specView.setText(orderItem.spec);
            holder.statusView.setText(orderItem.status.getText());
            // A quantity of 3 shows as the quantity label followed by 3.
            holder.quantityView.setText(activity.getString(R.string.order_goods_quantity)
                    + orderItem.quantity);
            // Buttons follow the action slots: slot 0 drives the first button and slot 1 the
            // second. A missing or null slot, or a null action list, hides that button.
            if (orderItem.actions != null)
            {
                if (orderItem.actions.size() > 0
                        && orderItem.actions.get(0) != null)
                {
                    holder.firstButton.setVisibility(View.VISIBLE);
                    holder.firstButton.setText(
                            ((ActionItem) orderItem.actions.get(0)).title);
                    // Action ids 244 and 245 get the 9-patch background with dark text; every
                    // other id gets the small button background with white text. Both branches set
                    // these because views are recycled.
                    if (((ActionItem) orderItem.actions.get(0)).actionId != 244
                            && ((ActionItem) orderItem.actions.get(0)).actionId != 245)
                    {
                        holder.firstButton.setBackgroundResource(R.drawable.button_small);
                        holder.firstButton.setTextColor(Color.WHITE);
                    }
                    else
                    {
                        holder.firstButton.setBackgroundResource(R.drawable.button_9patch);
                        holder.firstButton.setTextColor(activity.getResources().getColor(R.color.button_text_dark));
                    }
                    // The listener holds the order item, so a click acts on the row now bound.
                    holder.firstButton.setOnClickListener(new OrderGoodsFirstActionListener(this, orderItem));
                }
                else
                {
                    holder.firstButton.setVisibility(View.GONE);
                }
                if (orderItem.actions.size() > 1
                        && orderItem.actions.get(1) != null)
                {
                    holder.secondButton.setVisibility(View.VISIBLE);
                    holder.secondButton.setText(
                            ((ActionItem) orderItem.actions.get(1)).title);
                    if (((ActionItem) orderItem.actions.get(1)).actionId != 244
                            && ((ActionItem) orderItem.actions.get(1)).actionId != 245)
                    {
                        holder.secondButton.setBackgroundResource(R.drawable.button_small);
                        holder.secondButton.setTextColor(Color.WHITE);
                    }
                    else
                    {
                        holder.secondButton.setBackgroundResource(
                                R.drawable.button_9patch);
                        holder.secondButton.setTextColor(activity.getResources().getColor(
                                R.color.button_text_dark));
                    }
                    // Works like the first button, but for the action in slot 1.
                    holder.secondButton.setOnClickListener(new OrderGoodsSecondActionListener(this, orderItem));
                }
                else
                {
                    holder.secondButton.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.firstButton.setVisibility(View.GONE);
                holder.secondButton.setVisibility(View.GONE);
            }
            // A click anywhere else on a goods row hands its order item to the row click listener.
            view.setOnClickListener(new OrderItemClickListener(this, orderItem));
        }
        else
        {
            // Entries without goods show the receiver's name, phone and address plus one labelled
            // summary value, all taken from the order, not from the entry.
            ReceiverViewHolder receiverHolder = null;
            if (view != null && view.getTag() != null)
                receiverHolder = (ReceiverViewHolder) view.getTag();
            else
            {
                // A receiver view is inflated when no tagged view is passed in.
                receiverHolder = new ReceiverViewHolder(this);
                view = inflater.inflate(R.layout.order_item_receiver, null);
                receiverHolder.receiverView = (TextView) view.findViewById(R.id.txtReceiver);
                receiverHolder.phoneView = (TextView) view.findViewById(R.id.txtPhoneNumber);
                receiverHolder.addressView = (TextView) view.findViewById(R.id.txtAddress);
                receiverHolder.fieldView = (TextView) view.findViewById(R.id.txtField);
                receiverHolder.fieldValueView = (TextView) view.findViewById(R.id.txtFieldValue);
            }
            receiverHolder.receiverView.setText(this.order.receiver.name);
            receiverHolder.phoneView.setText(this.order.receiver.phone);
            receiverHolder.addressView.setText(this.order.receiver.address);
            receiverHolder.fieldView.setText(this.order.summary.label);
            receiverHolder.fieldValueView.setText(this.order.summary.value);
        }
        return view;
    }
}
