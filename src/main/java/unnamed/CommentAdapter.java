/*
 * Binds the page's comment entries to list rows. Each row's views are looked up once, kept in a
 * ViewHolder stored as the row's tag, and reused when the list recycles the row. Every bind shows
 * or hides each part of the row according to whether its data is present. It also attaches fresh
 * click handlers built from this adapter, the entry and, for two of them, its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client844777.R;
import cn.zhui.client844777.component.LayoutImageView;
import cn.zhui.client844777.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	ArrayList<?> items;
	/**
	 * Avatar edge length in pixels, converted from 40 dp at construction; for example, 80 px on a
	 * screen with density 2.
	 */
	private int imageSize;
	
	/**
	 * Package-visible so the handlers built in getView can reach the page view; LikeTask reads it
	 * through its listener's adapter.
	 */
	final WeShopDetailPageView owner;
	
	public CommentAdapter(WeShopDetailPageView owner, ArrayList<?> items) {
		this.owner = owner;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(this.owner));
		this.items = items;
		this.imageSize = DisplayUtil.dipToPx(WeShopDetailPageView.getActivity(owner), 40.0F);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id, so ids shift when SearchSuccessTask inserts a comment at
		// the front.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Entries must be CommentItem objects despite the wildcard list type; for a null entry
		// nothing is bound and convertView is returned as passed in.
		CommentItem item = (CommentItem) this.items.get(position);
		if (item != null) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.weshop_comment_list_item, null);
				holder = new ViewHolder(this);
				holder.avatarView = ((ImageView) convertView.findViewById(R.id.avatar));
				holder.nameView = ((TextView) convertView.findViewById(R.id.name));
				holder.picView = ((ImageView) convertView.findViewById(R.id.pic));
				holder.timeView = ((TextView) convertView.findViewById(R.id.time));
				holder.contentView = ((TextView) convertView.findViewById(R.id.content));
				holder.likeView = ((ImageView) convertView.findViewById(R.id.like_icon));
				holder.countView = ((TextView) convertView.findViewById(R.id.count));
				holder.imageLayout = ((LayoutImageView) convertView.findViewById(R.id.image_layout));
				convertView.setTag(holder);
			} else holder = (ViewHolder) convertView.getTag();
			// The image strip is hidden when the image list is null or empty.
			if ((item.images == null) || (item.images.size() <= 0))
				holder.imageLayout.setVisibility(View.GONE);
			else {
				holder.imageLayout.setVisibility(View.VISIBLE);
				holder.imageLayout.setImageResource(WeShopDetailPageView.getActivity(this.owner), item.images);
			}
			// avatarUrl, userName, time and content are compared with equals, so each must be
			// non-null; an empty string hides the matching view.
			if (!item.avatarUrl.equals("")) {
				holder.avatarView.setVisibility(View.VISIBLE);
				// load the avatar as a square thumbnail of imageSize pixels
				WeShopDetailPageView.getActivity(this.owner).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.owner), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.owner), item.avatarUrl, this.imageSize, this.imageSize), holder.avatarView, WeShopDetailPageView.getActivity(this.owner).defaultImage, this.imageSize, this.imageSize, null, 0);
			} else holder.avatarView.setVisibility(View.GONE);
			if (!item.userName.equals("")) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(item.userName);
			} else holder.nameView.setVisibility(View.GONE);
			// Badge type 0 hides the badge, 1 shows bubble_1, and any other value shows bubble_2.
			if (item.badgeType != 0) {
				holder.picView.setVisibility(View.VISIBLE);
				if (item.badgeType == 1)
					holder.picView.setImageResource(R.drawable.bubble_1);
				else
					holder.picView.setImageResource(R.drawable.bubble_2);
			} else
				holder.picView.setVisibility(View.GONE);
			if (!item.time.equals("")) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(item.time);
			} else
				holder.timeView.setVisibility(View.GONE);
			if (!item.content.equals("")) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(item.content);
			} else
				holder.contentView.setVisibility(View.GONE);
			if (item.showCount)
				holder.countView.setVisibility(View.VISIBLE);
			else
				holder.countView.setVisibility(View.GONE);
			// Handlers are replaced on every bind, because a recycled row would otherwise keep
			// handlers holding a former entry and position. The count handler is attached even
			// when the count view is hidden.
			holder.countView.setOnClickListener(new LikeClickListener(this, item, position));
			holder.likeView.setOnClickListener(new MentionClickListener(this, item, position));
			holder.avatarView.setOnClickListener(new ProfileClickListener(this, item));
		}
		return convertView;
	}

}
