/*
 * Feeds the receiver list held by the management view into its ListView; the count and the items
 * come straight from that list. Each row shows one receiver, its default mark and two clickable
 * views. Rows reuse inflated views through a ReceiverAddressViewHolder kept in the view tag. Each
 * bind attaches fresh listeners that carry the row position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopReceiverAddressMgtView;

public final class AddressListAdapter extends BaseAdapter
{
    /**
     * Read by the click listeners this adapter creates, which reach the receiver list and the
     * progress dialog through it.
     */
    final WeShopReceiverAddressMgtView mgtView;
    
    /**
     * AddressSelectClickListener uses it to set the result and finish the screen.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    
    public AddressListAdapter(WeShopReceiverAddressMgtView mgtView, BaseActivity activity)
    {
        this.mgtView = mgtView;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    
    @Override
    public int getCount() {
        return WeShopReceiverAddressMgtView.getReceiverInfo(mgtView).receivers.size();
    }
    @Override
    public Object getItem(int position) {
        return WeShopReceiverAddressMgtView.getReceiverInfo(mgtView).receivers.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes whenever the list order or size changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiverAddressViewHolder holder;
        if (convertView == null)
        {
            // Inflation happens only for new rows. Recycled rows skip it and take their holder
            // from the tag.
            convertView = inflater.inflate(R.layout.weshop_address_management_list_item, null);
            holder = new ReceiverAddressViewHolder(mgtView);
            holder.nameView = (TextView)convertView.findViewById(R.id.weshop_address_mgt_item_areacode);
            holder.phoneView = (TextView)convertView.findViewById(R.id.weshop_address_mgt_item_phone);
            holder.postCodeView = (TextView)convertView.findViewById(R.id.weshop_address_mgt_item_address);
            holder.addressView = (TextView)convertView.findViewById(R.id.weshop_address_mgt_item_postcode);
            holder.defaultView = (TextView)convertView.findViewById(R.id.weshop_address_mgt_item_default);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ReceiverAddressViewHolder)convertView.getTag();
        }
        
        FreightParams ri = (FreightParams) WeShopReceiverAddressMgtView.getReceiverInfo(mgtView).receivers.get(position);
        if (ri.isDefault)
        {
            holder.defaultView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.defaultView.setVisibility(View.GONE);
        }
        holder.postCodeView.setText(ri.fullAddress);
        holder.addressView.setText(ri.receiverName);
        
        // Listeners are replaced on every bind, so a recycled row acts on its current position,
        // not the one it was first built for.
        holder.nameView.setOnClickListener(new AddressSelectClickListener(this, position));
        
        holder.phoneView.setOnClickListener(new ReceiverAddressEditClickListener(this, position));
        return convertView;
    }
}
