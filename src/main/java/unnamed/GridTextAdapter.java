/*
 * Adapter that shows a list of ActionItems as text rows for a CListGridView, colouring the grid's
 * selected index differently. Rows reuse an inflated layout through a GridTextViewHolder kept in
 * the view tag. Each title gets a GridItemClickListener for its item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.view.CListGridView;

import java.util.ArrayList;

public final class GridTextAdapter extends BaseAdapter {
    /**
     * Supplied by the caller and read on every getCount and getView.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    final CListGridView grid;

    public GridTextAdapter(CListGridView clistgridview, ArrayList arraylist) {
        super();
        grid = clistgridview;
        items = arraylist;
        inflater = (LayoutInflater) CListGridView.getActivity(clistgridview).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            GridTextViewHolder gridtextviewholder;

            // Inflates a new row when there is no view to reuse or the view has no holder tag;
            // otherwise the tagged holder's title and icon are reused.
            if (view == null || view.getTag() == null) {
                gridtextviewholder = new GridTextViewHolder(this);
                // Inflated with a null parent.
                view = inflater.inflate(0x7f03002c, null);
                gridtextviewholder.title = (TextView) view.findViewById(0x7f0a0055);
                gridtextviewholder.icon = (ImageView) view.findViewById(0x7f0a00d9);
                view.setTag(gridtextviewholder);
            } else {
                gridtextviewholder = (GridTextViewHolder) view.getTag();
            }
            // Colour is set on both branches, so a reused row does not keep the highlight of the
            // position it showed before.
            if (CListGridView.getSelectedIndex(grid) == i) {
                gridtextviewholder.title.setTextColor(grid.getResources().getColor(0x7f080063));
            } else {
                gridtextviewholder.title.setTextColor(grid.getResources().getColor(0x7f080062));
            }
            // Icon types other than 10 and 11 clear the icon.
            if (actionitem.iconType == 10) {
                gridtextviewholder.icon.setImageResource(0x7f02000a);
            } else if (actionitem.iconType == 11) {
                gridtextviewholder.icon.setImageResource(0x7f020009);
            } else {
                gridtextviewholder.icon.setImageDrawable(null);
            }
            gridtextviewholder.title.setText(actionitem.title);
            // The listener is created on each bind, so a reused row acts on its current item.
            gridtextviewholder.title.setOnClickListener(new GridItemClickListener(this, actionitem));

        }
        // For a null item, the view passed in is returned untouched, and it may be null.
        return view;
    }
}
