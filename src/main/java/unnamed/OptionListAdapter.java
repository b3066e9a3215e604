/*
 * Adapter for the options menu list. Each OptionItem becomes a row with its title, an icon
 * resource looked up by name, a click listener chosen by item id, and an ItemTouchListener that
 * knows the row position. Rows use the view-holder pattern, and every getView call also sets the
 * list's background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.OptionListActivity;
import cn.zhui.client844777.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
    final OptionListActivity activity;
    private LayoutInflater inflater;
    /**
     * The initial empty list is replaced by the constructor's argument.
     */
    ArrayList items = new ArrayList();

    public OptionListAdapter(OptionListActivity activity, Context context,
                             ArrayList items) {
        this.activity = activity;
        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the item's own id rather than its position, so AdapterView callbacks see the same
     * ids that pick the click listeners below.
     */
    public final long getItemId(int position) {
        return ((OptionItem) items.get(position)).itemId;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        OptionItem optionItem = (OptionItem) items.get(position);
        // A null item is skipped, and convertView is returned as given, which may be null.
        if (optionItem != null) {
            // Any tagged convertView is treated as an ItemViewHolder. Otherwise a fresh row is
            // inflated, and its holder is stored as the tag.
            if ((convertView != null) && (convertView.getTag() != null)) {
                viewHolder = (ItemViewHolder) convertView.getTag();
            } else {
                viewHolder = new ItemViewHolder(this);
                convertView = this.inflater.inflate(
                        R.layout.optionlistitemview, null);
                viewHolder.title = ((TextView) convertView
                        .findViewById(R.id.ItemTitle));
                viewHolder.icon = ((ImageView) convertView
                        .findViewById(R.id.item_icon));
                convertView.setTag(viewHolder);
            }
            viewHolder.title.setText(optionItem.title);
            // With shiftMenuIcons, the icon names skip icon_menu1. Position 0 uses icon_menu0 and
            // positions 1 to 5 use the position plus one, so position 2 shows icon_menu3.
            // Positions from 6 on get no icon set.
            if (this.activity.shiftMenuIcons == true) {
                switch (position) {
                    case 0:
                        viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + position));
                        break;
                    case 1:
                        viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
                                + (position + 1)));
                        break;
                    case 2:
                        viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
                                + (position + 1)));
                        break;
                    case 3:
                        viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
                                + (position + 1)));
                        break;
                    case 4:
                        viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
                                + (position + 1)));
                        break;
                    case 5:
                        viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
                                + (position + 1)));
                        break;
                    default:
                        break;
                }

            } else {
                // Without the shift, the name is icon_menu followed by the position, for example
                // icon_menu4 at position 4.
                viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + position));
            }

            // Id 1 gets OptionAboutClickListener, 2 OpenSettingsClickListener, 3
            // ItemClickListener, 4 OptionShareClickListener, 5 AboutClickListener, 6
            // RateClickListener and 7 FeedbackClickListener. Any other id sets no listener, so a
            // recycled row keeps its old one.
            switch (optionItem.itemId) {
                case 1:
                    convertView.setOnClickListener(new OptionAboutClickListener(this));
                    break;
                case 2:
                    convertView
                            .setOnClickListener(new OpenSettingsClickListener(this));
                    break;
                case 3:
                    convertView.setOnClickListener(new ItemClickListener(this));
                    break;
                case 4:
                    convertView.setOnClickListener(new OptionShareClickListener(this));
                    break;
                case 5:
                    convertView.setOnClickListener(new AboutClickListener(this));
                    break;
                case 6:
                    convertView.setOnClickListener(new RateClickListener(this));
                    break;
                case 7:
                    convertView.setOnClickListener(new FeedbackClickListener(this));
                    break;
                default:
                    break;
            }
            // Each call sets a new touch listener carrying the current position, replacing the one
            // from the row's earlier use.
            ItemTouchListener listener = new ItemTouchListener(this, position);
            convertView.setOnTouchListener(listener);
            this.activity.listView
                    .setBackgroundResource(R.drawable.listview_bg1);

        }
        return convertView;
    }
}
