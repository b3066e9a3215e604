/*
 * List adapter that shows ShareItem entries, each row inflated with an icon and a label. getView
 * reuses a recycled row when one is passed in and takes its ShareItemViewHolder from the view tag.
 * It inflates a layout and looks up child views only for a new row. Item ids are simply the
 * positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.ShareActivity;

import java.util.List;

public final class ShareItemAdapter extends BaseAdapter {
	private ShareActivity activity;
	private Context context;
	private List items;
	private LayoutInflater inflater;

	@SuppressWarnings("rawtypes")
	public ShareItemAdapter(ShareActivity shareactivity, Context context,
			List arraylist) {
		activity = shareactivity;
		this.context = context;
		items = arraylist;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int position, View view, ViewGroup viewgroup) {
		ShareItemViewHolder shareitemviewholder;
		// New rows store their holder in the tag; the else branch relies on every recycled row
		// having been created by this branch.
		if (view == null) {
			shareitemviewholder = new ShareItemViewHolder(activity);
			view = inflater.inflate(0x7f03006e, null);
			shareitemviewholder.icon = (ImageView) view
					.findViewById(0x7f0a0194);
			shareitemviewholder.label = (TextView) view
					.findViewById(0x7f0a0195);
			view.setTag(shareitemviewholder);
		} else {
			shareitemviewholder = (ShareItemViewHolder) view.getTag();
		}
		shareitemviewholder.icon.setImageResource(((ShareItem) items.get(position)).iconRes);
		shareitemviewholder.label.setText(((ShareItem) items.get(position)).label);
		return view;
	}
}
