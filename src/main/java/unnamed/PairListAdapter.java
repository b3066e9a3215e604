/*
 * Shows goods two per row. Each AddressPair supplies a left GoodsInfo and an optional right one,
 * bound to a row whose views are cached in a PairHolder. Cell images are square and sized from the
 * screen width. Each cell gets a click listener that launches its goods action and flags the view
 * for reload. The list given to the constructor is stored as is, not copied.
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
import cn.zhui.client844777.view.WeShopPersonalCenterView;

import java.util.ArrayList;

public final class PairListAdapter extends BaseAdapter {
	
	/**
	 * Source of the screen width used for cell sizing, and the view whose reload flag the cell
	 * listeners set.
	 */
	final WeShopPersonalCenterView view;
	ArrayList<AddressPair> items = new ArrayList();
	BaseActivity activity;
	private LayoutInflater inflater;

	public PairListAdapter(WeShopPersonalCenterView paramAppView, BaseActivity paramContext,
			ArrayList<AddressPair> paramArrayList) {
		this.view = paramAppView;
		this.activity = paramContext;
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
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		GoodsInfo leftInfo = ((AddressPair) this.items.get(paramInt)).leftItem;
		GoodsInfo rightInfo = ((AddressPair) this.items.get(paramInt)).rightItem;
		PairHolder localPairHolder;
		View localView;
		// Inflates the layout and looks up all eight views once, or takes the holder from the
		// recycled row's tag.
		if (paramView == null) {
			localPairHolder = new PairHolder(view);
			localView = this.inflater.inflate(2130903145, null);
			localPairHolder.leftLayout = ((LinearLayout) localView.findViewById(2131362153));
			localPairHolder.leftImage = ((ImageView) localView.findViewById(2131362154));
			localPairHolder.leftTitle = ((TextView) localView.findViewById(2131362155));
			localPairHolder.leftPrice = ((TextView) localView.findViewById(2131362156));
			localPairHolder.rightLayout = ((LinearLayout) localView.findViewById(2131362157));
			localPairHolder.rightImage = ((ImageView) localView.findViewById(2131362158));
			localPairHolder.rightTitle = ((TextView) localView.findViewById(2131362159));
			localPairHolder.rightPrice = ((TextView) localView.findViewById(2131362160));
			localView.setTag(localPairHolder);
		} else {
			localPairHolder = (PairHolder) paramView.getTag();
			localView = paramView;
		}
		if (leftInfo == null) {
			localView = null;
		} else {
			LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) localPairHolder.leftImage.getLayoutParams();
			// Height is (screenWidth - 15dp) / 2, the same value used below as the width, so
			// images are square. Example: a 1080 px screen with 15dp = 45 px gives (1080 - 45) / 2
			// = 517 px.
			localLayoutParams.height = ((WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dipToPx(activity, 15.0F)) / 2);
			localPairHolder.leftImage.setLayoutParams(localLayoutParams);
			 
			// Only the first entry of images is loaded, so each GoodsInfo needs at least one
			// image. The URL is requested at the cell width.
			activity.imageLoader.loadImage(activity,
					ApiClient.getImageUrl(activity, (String) leftInfo.images.get(0),
							(WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil
									.dipToPx(activity, 15.0F)) / 2),
					localPairHolder.leftImage,
					(WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dipToPx(activity, 15.0F))
							/ 2,
					(WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dipToPx(activity, 15.0F))
							/ 2, null, 0);
			localPairHolder.leftTitle.setText(leftInfo.title);
			localPairHolder.leftPrice.setText(leftInfo.price.getPriceText());
			// Listeners are replaced on every bind, so a recycled row launches the goods it now
			// shows.
			localPairHolder.leftLayout.setOnClickListener(new PairLeftClickListener(this,leftInfo));
			if (rightInfo == null) {
				// INVISIBLE rather than GONE keeps the empty right cell's space in the row.
				localPairHolder.rightLayout.setVisibility(View.INVISIBLE);
			} else {
				// Set back to VISIBLE because a recycled row may have hidden its right cell for an
				// earlier pair without a right item.
				localPairHolder.rightLayout.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams  rightParams = (LinearLayout.LayoutParams) localPairHolder.rightImage.getLayoutParams();
				rightParams.height = (WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dipToPx(activity, 15.0F))	/ 2;
				localPairHolder.rightImage.setLayoutParams(rightParams);
				 
				activity.imageLoader.loadImage(activity,
						ApiClient.getImageUrl(activity, (String) rightInfo.images.get(0),
								(WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil
										.dipToPx(activity, 15.0F)) / 2),
						localPairHolder.rightImage,
						(WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dipToPx(activity, 15.0F))
								/ 2,
						(WeShopPersonalCenterView.getScreenWidth(view) - DisplayUtil.dipToPx(activity, 15.0F))
								/ 2, null, 0);
				localPairHolder.rightTitle.setText(rightInfo.title);
				localPairHolder.rightPrice.setText(rightInfo.price.getPriceText());
				localPairHolder.rightLayout.setOnClickListener(new PairRightClickListener(this,rightInfo));
			}
		}

		return localView;
	}
}
