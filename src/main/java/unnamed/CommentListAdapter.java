/*
 * Binds CommentItem rows for the comment list. It reuses row views through a holder stored in the
 * view tag, and shows or hides each field from the item's data. Action id 222 switches rows to a
 * mode with the action area and approval count instead of the like icon. Each bind attaches fresh
 * listeners for profile, reply, approval and, when allowed, the count-text action, so every
 * listener holds the item at that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.LayoutImageView;
import cn.zhui.client844777.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseListAdapter {
	/**
	 * Same list object as passed to the constructor. CommentListAppendTask passes the view's
	 * shared comment list, so additions and removals there show after notifyDataSetChanged.
	 */
	ArrayList items;
	/**
	 * 40 dp converted to pixels once, then used both for the requested image size and for the
	 * loaded avatar size.
	 */
	private int avatarSize;
	BaseActivity activity;
	final WeShopCommentListView view;
	private LayoutInflater inflater;

	public CommentListAdapter(WeShopCommentListView view, BaseActivity baseactivity,
			ActionItem adapterdatasource, ArrayList arraylist) {
		super(baseactivity, adapterdatasource, arraylist);
		this.view = view;
		this.activity = baseactivity;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = arraylist;
		this.avatarSize = DisplayUtil.dipToPx(this.activity, 40.0F);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return this.items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The id is the position, so it changes whenever items are inserted or removed ahead of a
		// row.
		return i;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		CommentListHolder holder;
		// A null item, or one with a null avatarUrl, returns convertView exactly as passed, with
		// no field bound.
		if ((CommentItem) this.items.get(position) == null)
			return convertView;
		if (((CommentItem) this.items.get(position)).avatarUrl == null)
			return convertView;
		// A recycled view is reused only if it has a holder in its tag. Otherwise the row is
		// inflated and its ten child views are looked up once and cached.
		if (convertView != null && convertView.getTag() != null)
			holder = (CommentListHolder) convertView.getTag();
		else {
			// Inflating with a null parent means the layout's root parameters are not applied from
			// the list.
			convertView = this.inflater.inflate(2130903168, null);
			holder = new CommentListHolder(this.view);
			holder.avatar = (ImageView) convertView.findViewById(2131361890);
			holder.nameText = (TextView) convertView.findViewById(2131361826);
			holder.levelIcon = (ImageView) convertView.findViewById(2131362344);
			holder.contentText = (TextView) convertView.findViewById(2131361891);
			holder.dateText = (TextView) convertView.findViewById(2131361825);
			holder.likeIcon = (ImageView) convertView.findViewById(2131361991);
			holder.countText = (TextView) convertView.findViewById(2131362345);
			holder.imageGrid = (LayoutImageView) convertView.findViewById(2131361830);
			holder.extraText = (TextView) convertView.findViewById(2131362347);
			holder.actionLayout = (LinearLayout) convertView.findViewById(2131362346);
			convertView.setTag(holder);
		}
		// Both branches set both views' visibility, so a recycled row never keeps the state from
		// its previous item.
		if (WeShopCommentListView.getAction(this.view).actionId == 222) {
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.likeIcon.setVisibility(View.GONE);
			holder.extraText.setText(activity.getResources().getString(2131165653) + " "
					+ ((CommentItem) items.get(position)).approvalCount);
		} else {
			holder.likeIcon.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.GONE);
		}
		// A null or empty image list hides the grid. Otherwise the grid is loaded with all of the
		// item's images.
		if (((CommentItem) this.items.get(position)).images == null
				|| ((CommentItem) this.items.get(position)).images.size() <= 0)
			holder.imageGrid.setVisibility(View.GONE);
		else {
			holder.imageGrid.setVisibility(View.VISIBLE);
			holder.imageGrid.setImageResource(activity, ((CommentItem) this.items.get(position)).images);
		}
		// The avatar URL is sized to avatarSize on both sides, and the default image is shown
		// while it loads.
		if (!((CommentItem) this.items.get(position)).avatarUrl.equals("")) {
			holder.avatar.setVisibility(View.VISIBLE);
			this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, ((CommentItem) items.get(position)).avatarUrl, this.avatarSize,
					this.avatarSize), holder.avatar, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
		} else
			holder.avatar.setVisibility(View.GONE);
		// userName, content and time have equals called on them directly, so each must be non-null
		// or binding throws.
		if (!((CommentItem) this.items.get(position)).userName.equals("")) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(((CommentItem) this.items.get(position)).userName);
		} else
			holder.nameText.setVisibility(View.GONE);
		// badgeType 0 hides the icon, 1 picks one drawable, and any other value picks the other.
		if (((CommentItem) this.items.get(position)).badgeType != 0) {
			holder.levelIcon.setVisibility(View.VISIBLE);
			if (((CommentItem) this.items.get(position)).badgeType == 1)
				holder.levelIcon.setImageResource(2130837725);
			else
				holder.levelIcon.setImageResource(2130837670);
		} else
			holder.levelIcon.setVisibility(View.GONE);
		if (!((CommentItem) this.items.get(position)).content.equals("")) {
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(((CommentItem) this.items.get(position)).content);
		} else
			holder.contentText.setVisibility(View.GONE);
		if (!((CommentItem) this.items.get(position)).time.equals("")) {
			holder.dateText.setVisibility(View.VISIBLE);
			holder.dateText.setText(((CommentItem) this.items.get(position)).time);
		} else
			holder.dateText.setVisibility(View.GONE);
		// The count text is wired only for items with canDelete set. For other items it is hidden
		// but keeps any listener left from an earlier bind.
		if (((CommentItem) this.items.get(position)).canDelete) {
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setOnClickListener(new CommentLikeClickListener(this, (CommentItem) this.items
					.get(position), position));
		} else
			holder.countText.setVisibility(View.GONE);
		// ReplyClickListener gets the position as well as the item, and uses it to read the reply
		// ids when clicked.
		holder.likeIcon.setOnClickListener(new ReplyClickListener(this, (CommentItem) this.items.get(position), position));
		holder.actionLayout.setOnClickListener(new CommentDeleteClickListener(this,
				(CommentItem) this.items.get(position), holder));
		holder.avatar.setOnClickListener(new UserProfileClickListener(this, (CommentItem) this.items.get(position)));
		return convertView;
	}
}
