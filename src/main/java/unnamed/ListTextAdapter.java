/*
 * Adapter that shows ActionItems as text rows for a CListView, colouring the list's selected index
 * differently. Rows reuse an inflated layout through a ListTextHolder in the view tag. Each
 * title's click, through ListItemClickListener, selects that item and reloads the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.CListView;

import java.util.ArrayList;

public final class ListTextAdapter extends BaseAdapter {

    public ListTextAdapter(CListView clistview, BaseActivity baseactivity, ArrayList arraylist) {
        super();
        grid = clistview;
        activity = baseactivity;
        items = arraylist;
        inflater = (LayoutInflater) baseactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public final View getView(int i, View view, ViewGroup viewgroup) {
        ActionItem actionitem = (ActionItem) items.get(i);
        if (actionitem != null) {
            ListTextHolder holder;
            // Inflates a new row when there is no view to reuse or the view carries no holder tag.
            if (view == null || view.getTag() == null) {
                holder = new ListTextHolder(this);
                view = inflater.inflate(0x7f03002c, null);
                holder.title = (TextView) view.findViewById(0x7f0a0055);
                holder.icon = (ImageView) view.findViewById(0x7f0a00d9);
                view.setTag(holder);
            } else {
                holder = (ListTextHolder) view.getTag();
            }
            // Colour is set on both branches, so a reused row never keeps another position's
            // highlight.
            if (CListView.getSelectedIndex(grid) == i) {
                holder.title.setTextColor(grid.getResources().getColor(0x7f080063));
            } else {
                holder.title.setTextColor(grid.getResources().getColor(0x7f080062));
            }
            // Icon types other than 10 and 11 clear the icon.
            if (actionitem.iconType == 10) {
                holder.icon.setImageResource(0x7f02000a);
            } else if (actionitem.iconType == 11) {
                holder.icon.setImageResource(0x7f020009);
            } else {
                holder.icon.setImageDrawable(null);
            }
            holder.title.setText(actionitem.title);
            // A new listener is set on each bind, so a reused row acts on its current item.
            holder.title.setOnClickListener(new ListItemClickListener(this, actionitem));
        }
        // For a null item, the incoming view is returned unchanged, and it may be null.
        return view;
    }

    private ArrayList items;
    private LayoutInflater inflater;
    /**
     * Read by ListItemClickListener for the reload.
     */
    BaseActivity activity;
    final CListView grid;
}
