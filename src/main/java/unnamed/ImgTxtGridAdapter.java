/*
 * Adapter that shows ActionItems as text rows for a CListGridImgTxtView, colouring the view's
 * selected index differently. Rows reuse an inflated layout through a GridTextHolder stored as the
 * view tag. Tapping a title selects that item and refreshes the view through
 * ImgTxtItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class ImgTxtGridAdapter extends BaseAdapter {
    /**
     * Supplied by the caller and read on every getCount and getView.
     */
    private ArrayList items;

    private LayoutInflater inflater;
    /**
     * Read by ImgTxtItemClickListener to reach the owning view.
     */
    final CListGridImgTxtView view;

    public ImgTxtGridAdapter(CListGridImgTxtView view, ArrayList items) {
        super();
        this.view = view;
        this.items = items;
        inflater = (LayoutInflater) CListGridImgTxtView.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewgroup) {
        ActionItem actionitem = (ActionItem) items.get(i);
        if (actionitem != null) {
            GridTextHolder holder;
            // Inflates a new row when there is nothing to reuse or the reused view has no holder
            // tag.
            if (convertView == null || convertView.getTag() == null) {
                holder = new GridTextHolder(this);
                convertView = inflater.inflate(0x7f03002c, null);
                holder.title = (TextView) convertView.findViewById(0x7f0a0055);
                holder.icon = (ImageView) convertView.findViewById(0x7f0a00d9);
                convertView.setTag(holder);
            } else {
                holder = (GridTextHolder) convertView.getTag();
            }
            // Both branches set a colour, so a reused row drops the highlight of the position it
            // showed before.
            if (CListGridImgTxtView.getSelectedIndex(view) == i) {
                holder.title.setTextColor(view.getResources().getColor(0x7f080063));
            } else {
                holder.title.setTextColor(view.getResources().getColor(0x7f080062));
            }
            // Only icon types 10 and 11 set an image; other types clear the icon.
            if (actionitem.iconType == 10) {
                holder.icon.setImageResource(0x7f02000a);
            } else if (actionitem.iconType == 11) {
                holder.icon.setImageResource(0x7f020009);
            } else {
                holder.icon.setImageDrawable(null);
            }
            holder.title.setText(actionitem.title);
            // The listener is rebuilt on each bind, so a reused row selects its current item.
            holder.title.setOnClickListener(new ImgTxtItemClickListener(this, actionitem));
        }
        // For a null item, the incoming view is returned as is, and it may be null.
        return convertView;
    }
}
