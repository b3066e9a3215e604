/*
 * Adapter for a CListFullView feed. getItemView builds each row from a CartItem in the shared
 * items list. Items whose card has type 2 get a card layout that can be recycled through an
 * ItemViewHolder2 tag; every other item gets a newly inflated plain row with icon, thumbnail,
 * title, time, source and one action button. Each row then gets a click listener: special feed
 * items act as a load-more row while loading is incomplete, and other items open through
 * FeedItemClickListener. The click listeners in this package read the activity, items and listView
 * fields.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.component.MyGridImageView;
import cn.zhui.client844777.view.CListFullView;

import java.util.ArrayList;

//微博列表
public final class WeiboListAdapter extends BaseListAdapter
{
	/**
	 * Activity used to start image viewers, launch actions and load images.
	 */
	BaseActivity activity;
	/**
	 * The same list object that was handed to the superclass. getCount and getItem read it
	 * directly, so removing an item from it removes that row.
	 */
	ArrayList items;
	/**
	 * The owning list view; listeners read and change its items, data source and load flags.
	 */
	final CListFullView listView;
	private LayoutInflater inflater;

	public WeiboListAdapter(CListFullView clistfullview, BaseActivity baseactivity, ActionItem adapterdatasource, ArrayList arraylist)
	{
		super(baseactivity, adapterdatasource, arraylist);
		listView = clistfullview;
		items = arraylist;
		activity = baseactivity;
		inflater = (LayoutInflater)baseactivity.getSystemService("layout_inflater");
	}

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int i)
	{
		return items.get(i);
	}

	public final long getItemId(int i)
	{
		// The position doubles as the row id.
		return i;
	}

	@Override
	public final View getItemView(final int realindex, View v, ViewGroup viewgroup)
	{
		View view = v;
		final CartItem feedItem = (CartItem)items.get(realindex);
		// A null item returns the passed view unchanged, which may itself be null.
		if(feedItem == null)
			return view;
		// Records whether the card layout filled the row; while it is false, the plain row is
		// built below.
		boolean cardBuilt = false;
		if(feedItem.card != null && feedItem.card.type != 0)
		{
			ItemViewHolder2 itemviewholder2;
			switch (feedItem.card.type)
			{
			// Card types other than 2 leave cardBuilt false, so the plain row is built for them as
			// well.
			default:
				break;

			case 2: //icon:文字+图片+来源+时间
				// A recycled view is reused only when its tag is an ItemViewHolder2. Plain rows
				// never set a tag, so they are replaced by a new card layout.
				if(view == null || view.getTag() == null || !(view.getTag() instanceof ItemViewHolder2))
				{
					itemviewholder2 = new ItemViewHolder2(this, (byte) 0);
					view = inflater.inflate(R.layout.component_weibo_item_text_iconurl, null);
					itemviewholder2.icon = (ImageView)view.findViewById(R.id.component_weibo_item_text_iconurl_icon);
					itemviewholder2.image = (ImageView)view.findViewById(R.id.component_weibo_item_text_iconurl_image);
					itemviewholder2.title = (TextView)view.findViewById(R.id.component_weibo_item_text_iconurl_title);
					itemviewholder2.sourceUrl = (TextView)view.findViewById(R.id.component_weibo_item_text_iconurl_sourceurl);
					itemviewholder2.content = (TextView)view.findViewById(R.id.component_weibo_item_text_iconurl_content);
					itemviewholder2.feedTime = (TextView)view.findViewById(R.id.component_weibo_item_text_iconurl_feedtime);
					itemviewholder2.updateTime = (TextView)view.findViewById(R.id.component_weibo_item_text_iconurl_updatetime);
					itemviewholder2.forwardLayout = (RelativeLayout)view.findViewById(R.id.component_weibo_item_text_iconurl_forward_outter);
					itemviewholder2.forwardTitle = (TextView)view.findViewById(R.id.component_weibo_item_text_iconurl_forward_title);
					itemviewholder2.forwardContent = (TextView)view.findViewById(R.id.component_weibo_item_text_iconurl_forward_content);
					itemviewholder2.forwardImage = (ImageView)view.findViewById(R.id.component_weibo_item_text_iconurl_forward_image);
					view.setTag(itemviewholder2);
				} else
				{
					itemviewholder2 = (ItemViewHolder2)view.getTag();
				}
				// Title, source url and text are each shown only when non-empty and are hidden
				// otherwise. Hiding matters because a recycled view may still hold the previous
				// item's text. These strings must be non-null for equals to be called on them.
				if(!feedItem.card.content.title.equals(""))
				{
					itemviewholder2.title.setVisibility(View.VISIBLE);
					itemviewholder2.title.setText(Html.fromHtml(feedItem.card.content.title));
				} else
				{
					itemviewholder2.title.setVisibility(View.GONE);
				}
				if(!feedItem.card.content.sourceUrl.equals(""))
				{
					itemviewholder2.sourceUrl.setVisibility(View.VISIBLE);
					itemviewholder2.sourceUrl.setText(Html.fromHtml(feedItem.card.content.sourceUrl));
				} else
				{
					itemviewholder2.sourceUrl.setVisibility(View.GONE);
				}
				if(!feedItem.card.content.text.equals(""))
				{
					itemviewholder2.content.setVisibility(View.VISIBLE);
					itemviewholder2.content.setText(Html.fromHtml(feedItem.card.content.text));
				} else
				{
					itemviewholder2.content.setVisibility(View.GONE);
				}
				// Each time label is the localised prefix followed directly by the raw time
				// string.
				itemviewholder2.feedTime.setText(activity.getString(R.string.feed_time) + feedItem.card.content.feedTime);
				itemviewholder2.updateTime.setText(activity.getString(R.string.update_time) + feedItem.card.content.updateTime);
				if(!feedItem.card.content.iconUrl.equals(""))
				{
					itemviewholder2.icon.setVisibility(View.VISIBLE);
					// The icon is requested and drawn as a square 32 dip wide, converted to
					// pixels.
					int iconSize = DisplayUtil.dipToPx(activity, 32F);
					activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, feedItem.card.content.iconUrl, iconSize, iconSize), itemviewholder2.icon, activity.defaultIcon, iconSize, iconSize, null, 0);
				} else
				{
					itemviewholder2.icon.setVisibility(View.GONE);
				}
				// A forward replaces the main image. The forward block shows the user's name as
				// "@name:" (userName x gives "@x:"), then the forwarded text and, if present, the
				// forwarded image, while the card's own image is hidden.
				if(feedItem.card.content.forward != null)
				{
					itemviewholder2.forwardLayout.setVisibility(View.VISIBLE);
					itemviewholder2.image.setVisibility(View.GONE);
					itemviewholder2.forwardTitle.setText((new StringBuilder("@")).append(feedItem.card.content.forward.userName).append(":").toString());
					itemviewholder2.forwardContent.setText(feedItem.card.content.forward.text);
					if(!feedItem.card.content.forward.image.equals(""))
					{
						itemviewholder2.forwardImage.setVisibility(View.VISIBLE);
						// Forwarded images use a width of 150 dip in pixels and a height of 0,
						// passed to both the URL builder and the loader.
						int forwardImageWidth = DisplayUtil.dipToPx(activity, 150F);
						activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, feedItem.card.content.forward.image, forwardImageWidth, 0), itemviewholder2.forwardImage, activity.defaultImage, forwardImageWidth, 0, null, 0);
						itemviewholder2.forwardImage.setClickable(true);
						itemviewholder2.forwardImage.setOnClickListener(new ImageDialogClickListener(this, feedItem));
					} else
					{
						itemviewholder2.forwardImage.setVisibility(View.GONE);
					}
				} else
				{
					itemviewholder2.forwardLayout.setVisibility(View.GONE);
					if(!feedItem.card.content.image.equals(""))
					{
						itemviewholder2.image.setVisibility(View.VISIBLE);
						int imageWidth = DisplayUtil.dipToPx(activity, 150F);
						activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, feedItem.card.content.image, imageWidth, 0), itemviewholder2.image, activity.defaultImage, imageWidth, 0, null, 0);
						itemviewholder2.image.setClickable(true);
						itemviewholder2.image.setOnClickListener(new ImageDialogDescClickListener(this, feedItem));
					} else
					{
						itemviewholder2.image.setVisibility(View.GONE);
					}
				}
				cardBuilt = true;
				break;
			}
			if(cardBuilt)
			{
				// Card rows get a plain touch listener and a fixed gray_light background, unlike
				// the striped plain rows.
				view.setOnTouchListener(new ItemTouchListener(this));
				view.setBackgroundColor(view.getResources().getColor(R.color.gray_light));
			}
		}
		if(!cardBuilt)
		{
			// Plain rows are inflated anew on every call, and the passed view is not reused.
			ApiClient.log("微博列表 view new");
			view = inflater.inflate(R.layout.component_weibo_item, null);
			// The same layout also serves as the load-more row, where RetryLoadClickListener shows
			// the progress bar, so the bar is hidden here.
			view.findViewById(R.id.component_weibo_item_progress_bar).setVisibility(View.GONE);
			view.findViewById(R.id.component_weibo_item_icon_img).setVisibility(View.VISIBLE);
			// iconUrl and imageId must be non-null. An empty iconUrl leaves the icon exactly as it
			// was inflated.
			if(!feedItem.iconUrl.equals(""))
			{
				ImageView imageview = (ImageView)view.findViewById(R.id.component_weibo_item_icon_img);
				// WRAP_CONTENT makes the icon take the size of the loaded image, which is
				// requested with sizes 0, 0.
				imageview.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				imageview.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, feedItem.iconUrl, 0, 0), imageview, activity.defaultImage, 0, 0, null, 0);
			}
			if(!feedItem.imageId.equals(""))
			{
				MyGridImageView mygridimageview = (MyGridImageView)view.findViewById(R.id.component_weibo_item_image);
				mygridimageview.setVisibility(View.VISIBLE);
				// Thumbnails are requested and drawn at 90 by 90.
				activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, feedItem.imageId, 90, 90), mygridimageview, activity.defaultImage, 90, 90, null, 0);
				mygridimageview.setClickable(true);
				mygridimageview.setOnClickListener(new ImageViewerClickListener(this, feedItem));
			} else
			{
				view.findViewById(R.id.component_weibo_item_image).setVisibility(View.GONE);
			}
			TextView textview = (TextView)view.findViewById(R.id.component_weibo_item_title);
			textview.setVisibility(View.VISIBLE);
			textview.setText(Html.fromHtml(feedItem.title));
			if(feedItem.updateTime != null && !feedItem.updateTime.equals(""))
			{
				TextView textview1 = (TextView)view.findViewById(R.id.component_weibo_item_updatetime);
				textview1.setText(Html.fromHtml(feedItem.updateTime));
				textview1.setVisibility(View.VISIBLE);
			} else
			{
				view.findViewById(R.id.component_weibo_item_updatetime).setVisibility(View.GONE);
			}
			if(feedItem.source != null && !feedItem.source.equals(""))
			{
				TextView textview2 = (TextView)view.findViewById(R.id.component_weibo_item_source);
				textview2.setText(Html.fromHtml(feedItem.source));
				textview2.setVisibility(View.VISIBLE);
			} else
			{
				view.findViewById(R.id.component_weibo_item_source).setVisibility(View.GONE);
			}
			// count the actions that are not hidden
			int visibleActions = 0;
			// Actions [hidden, shown, hidden] give a count of 1.
			for(int j1 = 0; j1 < feedItem.actions.size(); j1++)
				if(!((ActionItem)feedItem.actions.get(j1)).hidden)
					visibleActions++;

			Button button = (Button)view.findViewById(R.id.component_weibo_item_action_btn);
			// Two or more visible actions show the more-actions button. Exactly one shows that
			// action's title and runs it directly. Zero hides the button.
			if(visibleActions >= 2)
			{
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new MoreActionsClickListener(this, feedItem));
			} else
			if(visibleActions == 1)
			{
				// Finds the first non-hidden action. With [hidden, shown, hidden], it skips index
				// 0 and binds index 1. It always stops on that action, because the count showed
				// one exists.
				int k1 = 0;
				do
				{
					if(k1 >= feedItem.actions.size())
						break;
					if(!((ActionItem)feedItem.actions.get(k1)).hidden)
					{
						button.setVisibility(View.VISIBLE);
						button.setText(((ActionItem)feedItem.actions.get(k1)).title);
						ActionItem actionItem = (ActionItem)feedItem.actions.get(k1);
						button.setOnClickListener(new ActionItemClickListener(this, actionItem, feedItem));
						break;
					}
					k1++;
				} while(true);
			} else
			{
				button.setVisibility(View.GONE);
			}
			view.setOnTouchListener(new StripedItemTouchListener(this, realindex));
			// Rows alternate colours: odd positions are gray_light and even ones white, so
			// position 3 is gray and position 4 is white.
			if(realindex % 2 == 1)
				view.setBackgroundColor(view.getResources().getColor(R.color.gray_light));
			else
				view.setBackgroundColor(view.getResources().getColor(R.color.white));
		}
		// While the list's load is incomplete, special items take a load-more form: the done icon,
		// their title, a hidden update time and a click that reloads. Once loading is complete,
		// they keep the form built above and get no click listener here.
		if(feedItem instanceof SpecialFeedItem)
		{
			if(!CListFullView.isLoadComplete(listView))
			{
				ImageView imageview1 = (ImageView)view.findViewById(R.id.component_weibo_item_icon_img);
				imageview1.setImageResource(R.drawable.ic_done_all);
				TextView textview3 = (TextView)view.findViewById(R.id.component_weibo_item_title);
				textview3.setVisibility(View.VISIBLE);
				textview3.setText(Html.fromHtml(feedItem.title));
				view.findViewById(R.id.component_weibo_item_updatetime).setVisibility(View.GONE);
				view.setOnClickListener(new RetryLoadClickListener(this));
			}
		} else
		{
			// All other rows become clickable and open through FeedItemClickListener for their own
			// item.
			view.setClickable(true);
			view.setOnClickListener(new FeedItemClickListener(this, feedItem));
		}
		return view;
	}
}
