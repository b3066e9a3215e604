/*
 * Feeds a list with DynamicItem rows in two layouts. Type 3 shows the user, the text and a share
 * image with its title. Type 4 shows the user, the text, the topic content and the topic images.
 * Each layout caches its child views in a holder kept as the row's tag. Each bind attaches fresh
 * click listeners that launch the item's share or topic action and flag WeShopPersonalCenterView
 * for a reload. The list given to the constructor is stored as is, not copied.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.component.LayoutImageView;
import cn.zhui.client844777.component.RoundImageView;
import cn.zhui.client844777.view.WeShopPersonalCenterView;

import java.util.ArrayList;

public final class ItemListAdapter3 extends BaseAdapter {
	/**
	 * Passed to the holders and to the click listeners, which set its reload flag.
	 */
	final WeShopPersonalCenterView view;
	ArrayList<DynamicItem> items = new ArrayList();
	/**
	 * Supplies the image loader, and is the context both for dp conversion and for launching
	 * actions from the click listeners.
	 */
	BaseActivity activity;
	private LayoutInflater inflater;

	public ItemListAdapter3(WeShopPersonalCenterView view,
			BaseActivity activity,
			ArrayList<DynamicItem> paramArrayList) {
		this.view=view;
		this.activity = activity;
		this.items = paramArrayList;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		// The position doubles as the id, so ids do not follow an item when the list changes.
		return paramInt;
	}

	@Override
	public final int getViewTypeCount() {
		// Three types: 0 for type 3, 1 for type 4 and 2 for everything else. getItemViewType must
		// stay below this count.
		return 3;
	}

	@Override
	public final int getItemViewType(int position) {
		DynamicItem item = this.items.get(position);
		// Example: type 4 maps to 1, while type 7 or a null item maps to 2. Separate types keep
		// the list from handing a type-3 row to a type-4 bind, where the tag cast would fail.
		return item == null ? 2 : item.type == 3 ? 0 : item.type == 4 ? 1 : 2;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		DynamicItem localDynamicItem = this.items.get(paramInt);
		if (localDynamicItem == null) {
			return null;
		}
		ItemWithImagesHolder localItemWithImagesHolder1;
		ItemHolder localNameViewHolder;
		View localView = paramView;
		switch (localDynamicItem.type) {
		case 3:
			// A null convertView means there is no row to reuse: inflate the type-3 layout, look
			// up each child once and keep the holder in the tag. Otherwise take the holder from
			// the tag.
			if (paramView == null) {
				localNameViewHolder = new ItemHolder(view);
				localView = this.inflater.inflate(2130903058, null);
				localNameViewHolder.avatar = ((RoundImageView) localView
						.findViewById(2131361890));  
				localNameViewHolder.titleView = ((TextView) localView
						.findViewById(2131361976));
				localNameViewHolder.subtitleView = ((TextView) localView
						.findViewById(2131361826));
				localNameViewHolder.priceView = ((TextView) localView
						.findViewById(2131361825));
				localNameViewHolder.countView = ((TextView) localView
						.findViewById(2131361829));
				localNameViewHolder.divider = localView
						.findViewById(2131361977);
				localNameViewHolder.bottomLayout = ((LinearLayout) localView
						.findViewById(2131361869));
				localNameViewHolder.rowLayout = ((LinearLayout) localView
						.findViewById(2131361824));
				localNameViewHolder.arrowView = ((ImageView) localView
						.findViewById(2131361868));
				localView.setTag(localNameViewHolder);
			} else {
				localNameViewHolder = (ItemHolder) paramView.getTag();
			}

			// These are hidden on every bind because type-3 rows never fill them.
			localNameViewHolder.divider.setVisibility(View.GONE);
			localNameViewHolder.titleView.setVisibility(View.GONE);
			localNameViewHolder.bottomLayout.setVisibility(View.GONE);
		
			 
			// Each field is set when non-empty and cleared otherwise, so a reused row keeps none of
			// the previous item's text or images.
			if ((localDynamicItem.user.avatarUrl != null)
					&& (!localDynamicItem.user.avatarUrl.equals(""))) {
				// The avatar URL is requested at 50dp in px, and that same size is the target
				// width and height.
				activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, localDynamicItem.user.avatarUrl, DisplayUtil.dipToPx(activity, 50.0F)),
						localNameViewHolder.avatar, DisplayUtil.dipToPx(activity, 50.0F),
						DisplayUtil.dipToPx(activity, 50.0F), null, 0);
			} else {
				activity.imageLoader.loadImage(activity, "", localNameViewHolder.avatar, 0, 0, null, 0);
			}
			if ((localDynamicItem.user.nickname != null)
					&& (!localDynamicItem.user.nickname.equals(""))) {
				localNameViewHolder.subtitleView.setText(localDynamicItem.user.nickname);
			} else {
				localNameViewHolder.subtitleView.setText("");
			}
			if ((localDynamicItem.text != null)
					&& (!localDynamicItem.text.equals(""))) {
				localNameViewHolder.priceView.setText(localDynamicItem.text);
			} else {
				localNameViewHolder.priceView.setText("");
			}
			// Only the first share image is shown. It is requested at rowLayout's current width
			// and drawn at rowLayout's width and height.
			if ((localDynamicItem.share.images != null)
					&& (!localDynamicItem.share.images.isEmpty())) {
				activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity,
						localDynamicItem.share.images.get(0),
						localNameViewHolder.rowLayout.getWidth()),
						localNameViewHolder.arrowView,
						localNameViewHolder.rowLayout.getWidth(),
						localNameViewHolder.rowLayout.getHeight(), null, 0);
			} else {
				activity.imageLoader.loadImage(activity, "", localNameViewHolder.arrowView, 0, 0, null, 0);
			}
			if ((localDynamicItem.share.title != null)
					&& (!localDynamicItem.share.title.equals(""))) {
				localNameViewHolder.countView.setText(localDynamicItem.share.title);
			} else {
				localNameViewHolder.countView.setText("");
			}
			// A new listener replaces the one from the row's previous item, so a tap on a reused
			// row launches the current item's share action.
			localNameViewHolder.arrowView.setOnClickListener(new ImageClickListener2(this,
					localDynamicItem));
			break;
		case 4:
			// Same reuse scheme as type 3, but with the type-4 layout and ItemWithImagesHolder.
			// Here bottomLayout is the tap target rather than a hidden section.
			if (paramView == null) {
				localItemWithImagesHolder1 = new ItemWithImagesHolder(view);
				localView = this.inflater.inflate(2130903048, null);
				localItemWithImagesHolder1.avatar = ((RoundImageView) localView
						.findViewById(2131361890));  
				localItemWithImagesHolder1.titleView = ((TextView) localView
						.findViewById(2131361976));
				localItemWithImagesHolder1.subtitleView = ((TextView) localView
						.findViewById(2131361826));
				localItemWithImagesHolder1.priceView = ((TextView) localView
						.findViewById(2131361825));
				localItemWithImagesHolder1.countView = ((TextView) localView
						.findViewById(2131361829));
				localItemWithImagesHolder1.divider = localView
						.findViewById(2131361977);
				localItemWithImagesHolder1.bottomLayout = ((LinearLayout) localView
						.findViewById(2131361828));
				localView.findViewById(2131361824);
				localItemWithImagesHolder1.arrowView = ((ImageView) localView
						.findViewById(2131361827));
				localItemWithImagesHolder1.imagesView = ((LayoutImageView) localView
						.findViewById(2131361830));
				localView.setTag(localItemWithImagesHolder1);
			} else {
				localItemWithImagesHolder1 = (ItemWithImagesHolder) paramView
						.getTag();
			}

			localItemWithImagesHolder1.divider.setVisibility(View.GONE);
			localItemWithImagesHolder1.titleView.setVisibility(View.GONE);
		 
			if ((localDynamicItem.user.avatarUrl != null)
					&& (!localDynamicItem.user.avatarUrl.equals(""))) {
				activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, localDynamicItem.user.avatarUrl, DisplayUtil.dipToPx(activity, 50.0F)),
						localItemWithImagesHolder1.avatar,
						DisplayUtil.dipToPx(activity, 50.0F),
						DisplayUtil.dipToPx(activity, 50.0F), null, 0);
			} else {
				activity.imageLoader.loadImage(activity, "", localItemWithImagesHolder1.avatar, 0, 0, null, 0);
			}
			if ((localDynamicItem.user.nickname != null)
					&& (!localDynamicItem.user.nickname.equals(""))) {
				localItemWithImagesHolder1.subtitleView
						.setText(localDynamicItem.user.nickname);
			} else {
				localItemWithImagesHolder1.subtitleView.setText("");
			}
			if ((localDynamicItem.text != null)
					&& (!localDynamicItem.text.equals(""))) {
				localItemWithImagesHolder1.priceView.setText(localDynamicItem.text);
			} else {
				localItemWithImagesHolder1.priceView.setText("");
			}
			localItemWithImagesHolder1.countView.setText(localDynamicItem.topic.content);
			// Set on every bind from showIcon, so a reused row never keeps the icon state of its
			// previous item.
			if (localDynamicItem.topic.showIcon) {
				localItemWithImagesHolder1.arrowView.setVisibility(View.VISIBLE);
			} else {
				localItemWithImagesHolder1.arrowView.setVisibility(View.GONE);
			}
			localItemWithImagesHolder1.bottomLayout
					.setOnClickListener(new ActionClickListener3(this, localDynamicItem));
			// A null imageUrls hides the image area. A non-null list, even an empty one, shows it.
			if (localDynamicItem.topic.imageUrls != null) {
				localItemWithImagesHolder1.imagesView.setVisibility(View.VISIBLE);
				// Each URL becomes a SourceItem whose id is the URL, in the same order, which is
				// the form setImageResource takes.
				ArrayList localArrayList = new ArrayList();
				for (int i = 0; i < localDynamicItem.topic.imageUrls.size(); i++) {
					SourceItem localSourceItem = new SourceItem();
					localSourceItem.id = localDynamicItem.topic.imageUrls
							.get(i);
					localArrayList.add(localSourceItem);
				}
				localItemWithImagesHolder1.imagesView.setImageResource(activity,
						localArrayList);
			} else {
				localItemWithImagesHolder1.imagesView.setVisibility(View.GONE);
			}
			break;
		}

		return localView;
	}
}
