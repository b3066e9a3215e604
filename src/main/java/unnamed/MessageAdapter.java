/*
 * List adapter for the message history. It draws each entry from the shared message list with one
 * of two layouts, picked by whether the message is the user's own. An entry with id 0 is drawn as
 * a load-more row instead. A message row shows an avatar that opens a profile handler on click,
 * optional text, an optional time, and an optional image button that opens the preview. A
 * load-more row starts the next page load on click.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class MessageAdapter extends BaseAdapter {

	BaseActivity activity;
	ArrayList items;
	final WeShopMessageHistroyListView listView;
	/**
	 * getItemViewType returns these two values and getViewTypeCount returns 2. Recycled rows
	 * therefore come back only for the same side.
	 */
	private int typeSelf = 0;
	private int avatarSize;
	private int typeOther = 1;
	private LayoutInflater inflater;

	public MessageAdapter(WeShopMessageHistroyListView view, BaseActivity activity,
			ArrayList items) {
		listView = view;
		this.activity = activity;
		this.items = items;

		inflater = LayoutInflater.from(activity);

		// The avatar side in pixels for 48 dp, used for both the image request and the view size.
		avatarSize = DisplayUtil.dipToPx(activity, 48F);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is the position. Inserting rows at the top shifts the id of every row below.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final int getItemViewType(int position) {
		MessageItem item = (MessageItem) items.get(position);
		return (item.mine) ? typeSelf : typeOther;
	}

	public final int getViewTypeCount() {
		return 2;
	}

	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		MessageItem item = (MessageItem) items.get(position);
		View result;
		MessageViewHolder holder;
		// Items with id 0 stand for the load-more row
		if (item.id != 0L) {
			// Load-more rows carry no tag. A recycled one is rebuilt here rather than cast to a
			// holder.
			if ((convertView != null) && (convertView.getTag() != null))
				holder = (MessageViewHolder) convertView.getTag();
			else {
				holder = new MessageViewHolder(listView);
				// Own messages and other people's messages use different layouts and are held in
				// the same holder fields.
				if (item.mine)
					result = View.inflate(activity, 2130903164,
							null);
				else
					result = View.inflate(activity, 2130903165,
							null);

				holder.timeView = (TextView) result
						.findViewById(2131362259);

				holder.avatarView = (ImageView) result
						.findViewById(2131362260);

				result.findViewById(2131362261);

				holder.contentView = (TextView) result
						.findViewById(2131362262);

				result.findViewById(2131362263);

				holder.deleteView = (ImageView) result
						.findViewById(2131362264);
				result.setTag(holder);
				convertView = result;
			}

			// Avatar
			activity.imageLoader.loadImage(
					this.activity, ApiClient.getImageUrl(activity, item.avatarUrl, this.avatarSize,
							this.avatarSize), holder.avatarView,
							this.activity.defaultAvatar, this.avatarSize, this.avatarSize, null,
							0);

			holder.avatarView.setOnClickListener(new
					AvatarClickListener(this,item));

			// Null or empty text hides the bubble. Shown text is capped at half the screen width.
			if ((item.content != null) && (!item.content.equals(""))) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setMaxWidth(this.activity.screenWidth * 1 / 2);
				holder.contentView.setText(item.content);
			} else {
				holder.contentView.setVisibility(View.GONE);
			}

			// An empty time, set by the 20-minute rule, hides the time label.
			if (item.time.equals(""))
				holder.timeView.setVisibility(View.GONE);
			else {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(item.time);
			}

			// imageId 0 means no image, so the image button is hidden. Otherwise a click opens
			// that image in the preview.
			if (item.imageId == 0L) {
				holder.deleteView.setVisibility(View.GONE);
			} else {
				holder.deleteView.setVisibility(View.VISIBLE);
				holder.deleteView.setOnClickListener(new ImagePreviewClickListener(
						this, item));
			}
		} else {
			// While loading, a recycled convertView is returned as passed in; without one the row
			// is built.
			if (!WeShopMessageHistroyListView.isLoading(this.listView) || convertView == null) {
				// When not loading, the row is rebuilt even if a convertView was passed.
				result = inflater.inflate(2130903093, null);
				result.findViewById(2131361858).setVisibility(View.VISIBLE);
				result.findViewById(2131362033).setVisibility(View.GONE);
				result.findViewById(2131362048).setVisibility(View.GONE);
				result.findViewById(2131362036).setVisibility(View.GONE);
				result.findViewById(2131362037).setVisibility(View.GONE);
				result.findViewById(2131362035).setVisibility(View.GONE);
				result.findViewById(2131362000).setVisibility(View.GONE);
				// A click on the row loads the next page.
				result.setOnClickListener(new RetryClickListener(this));
				convertView = result;
			}
		}

		return convertView;
	}
}
