/*
 * Adapter that shows ActionItems as rows with an icon, a title and a count badge. It reuses
 * inflated rows through a ResultViewHolder kept as the view tag. Before icon URLs go to the
 * activity's image loader, their 32x32 size is swapped for one that suits the screen density.
 * Under template 26 every row is an item row; otherwise the last position becomes an options row.
 * Each bind sets a new click listener, so the listener always matches the item the row currently
 * shows.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.MyApplication;
import cn.zhui.client844777.R;
import cn.zhui.client844777.main;

import java.util.ArrayList;

public final class ResultListAdapter
        extends BaseAdapter {
    Context context;
    private ArrayList items;
    private LayoutInflater mInflater;
    final main activity;

    public ResultListAdapter(main activity, Context context, ArrayList actionItems) {
        this.activity = activity;
        this.context = context;
        this.items = actionItems;
        // "layout_inflater" is the system service name for the LayoutInflater.
        this.mInflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift in the list.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ActionItem item = (ActionItem) this.items.get(position);
        ResultViewHolder holder;
        // A recycled view is reused only if its tag is a ResultViewHolder. Otherwise a new row is
        // inflated, and its holder is filled and attached.
        if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof ResultViewHolder))) {
            holder = new ResultViewHolder(this);
            convertView = this.mInflater.inflate(2130903050, null);
            convertView.findViewById(R.id.ngIcon);
            holder.icon = ((ImageView) convertView.findViewById(R.id.iv));
            holder.title = ((TextView) convertView.findViewById(R.id.desc));
            holder.count = ((TextView) convertView.findViewById(R.id.newcountdesc));
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        String newIcon;
        newIcon = item.iconUrl;
        // Pick the icon size that fits the screen density
        if (dm.density == 0.75D) {
            newIcon = newIcon.replace("32x32", "48x48");
        } else if (dm.density == 1.0D) {
            newIcon = newIcon.replace("32x32", "64x64");
        } else if (dm.density == 1.5D) {
            newIcon = newIcon.replace("32x32", "96x96");
        } else if (dm.density == 2.0D) {
            newIcon = newIcon.replace("32x32", "128x128");
        } else {
            newIcon = newIcon.replace("32x32", "64x64");
        }
        // The title is set here for every branch, and the options row overwrites it below.
        holder.title.setText(item.title);
        // In template 26 every row, the last included, is a normal item. The badge shows only on
        // type 250 rows with new messages.
        if (MyApplication.templateId == 26) {
            this.activity.imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, newIcon, 0, 0), holder.icon, null, 0, 0, null, 0);
            if ((main.shouldShowBadge(this.activity)) && (item.actionId == 250) && (MyApplication.newMessageCount > 0)) {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText("" + MyApplication.newMessageCount);
            } else {
                holder.count.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new ResultItemClickListener(this, item));
        } else if (position != this.items.size() - 1) {
            this.activity.imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, newIcon, 0, 0), holder.icon, null, 0, 0, null, 0);
            convertView.setOnClickListener(new ResultItemClickListener(this, item));
        } else {
            // The last entry opens the options screen
            holder.icon.setImageResource(2130837617);
            holder.title.setText(this.activity.getResources().getString(2131165242));
            convertView.setOnClickListener(new OptionsClickListener(this));
        }
        return convertView;
    }
}
