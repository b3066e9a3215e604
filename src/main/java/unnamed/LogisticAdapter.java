/*
 * List adapter for a shipment trace. Each row shows an optional date label, a shortened time and
 * the trace text, and the first row gets a highlighted background with white text. Rows reuse
 * their inflated layout through a LogisticHolder stored as the view tag. The list is replaced
 * through setItems, and the caller must call notifyDataSetChanged afterwards.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopLogisticView;

import java.util.List;

@SuppressWarnings("deprecation")
public final class LogisticAdapter extends BaseAdapter
{
	private BaseActivity activity;
	private LayoutInflater inflater;
	private List items;
    private WeShopLogisticView view;
	
	public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List items)
	{
        this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);

		this.items = items;
	}

    /**
     * Swaps the backing list without notifying the list view; LogisticResultRunnable calls
     * notifyDataSetChanged right after this.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    @Override
	public final int getCount() {
		// The list must not be null; an empty list gives no rows.
		return this.items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LogisticHolder holder;

        // A recycled view that has no tag is treated like a new one and inflated again.
        if ((convertView == null) || (convertView.getTag() == null)) {
            holder = new LogisticHolder(this.view);

            convertView = this.inflater.inflate(2130903179 , null);

            holder.nameText = (TextView)convertView.findViewById(R.id.logistic_list_item_name);
			holder.timeText = (TextView)convertView.findViewById(R.id.logistic_list_item_time);
			holder.contentText = (TextView)convertView.findViewById(R.id.logistic_list_item_content);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.logistic_list_item_container);

            convertView.setTag(holder);
		}
		else
		{
			holder = (LogisticHolder)convertView.getTag();
		}
		
		// The newest entry is highlighted
		if (position == 0)
		{
            holder.container.setBackgroundResource(2130837594);
			holder.timeText.setTextColor(this.view.getResources().getColor(android.R.color.white));
			holder.contentText.setTextColor(this.view.getResources().getColor(android.R.color.white));
		}
        else
		{
            holder.container.setBackgroundResource(2130837593);
			holder.timeText.setTextColor(Color.parseColor("#444649"));
			holder.contentText.setTextColor(Color.parseColor("#444649"));
		}
		
		LogisticTraceItem logisticItem = (LogisticTraceItem)this.items.get(position);
		
		// An empty dateLabel marks a later entry of the same day, as set by
		// LogisticResultRunnable; a null label would throw here.
		if (logisticItem.dateLabel.equals(""))
		{
			holder.nameText.setVisibility(View.GONE);
		}
		else
		{
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(logisticItem.dateLabel);
		}

        // Keeps the text between the first space and the last colon, so a time ending in "
        // 14:25:36" shows "14:25"; a time with no colon throws.
        holder.timeText.setText(logisticItem.time.substring(logisticItem.time.indexOf(" ") + 1, logisticItem.time.lastIndexOf(":")));
		holder.contentText.setText(logisticItem.content);
		return convertView;
    }
}
