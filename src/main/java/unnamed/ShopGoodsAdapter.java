/*
 * Adapts a list of ShopGoodsRow entries to a two-column goods grid on the shop home view, with one
 * list position per row. getView inflates shop_home_row once per recycled view and caches its
 * children in a ShopGoodsRowHolder kept in the tag. It then binds the left cell, and the right
 * cell when one is present. Each cell gets a square image area sized from the home view's content
 * width, an image load, a title, a price and a click listener that carries the goods.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client844777.BaseActivity;
import cn.zhui.client844777.R;
import cn.zhui.client844777.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopGoodsAdapter extends BaseAdapter {
	private WeShopShopHomeView homeView;
	
	/**
	 * Holds ShopGoodsRow objects; the constructor replaces this initial empty list with its array.
	 */
	private ArrayList items = new ArrayList();
	
	BaseActivity activity;
	
	private LayoutInflater inflater;
    
	/**
	 * 构造
	 */
	public ShopGoodsAdapter(WeShopShopHomeView homeView, BaseActivity activity, ArrayList array) {
		this.homeView = homeView;
		this.activity = activity;
		this.items = array;
		
		this.inflater = LayoutInflater.from(this.activity);
	}
	
	/**
	 * Swaps the backing list without calling notifyDataSetChanged, so the list view shows the new
	 * rows only after the caller notifies it.
	 */
	public final void setItems(ArrayList array) {
		this.items = array;
	}
	
	/**
	 * getCount
	 * 
	 * @return int
	 */
	public final int getCount() {
		return items.size();
	}

	/**
	 * getItem
	 * 
	 * @param arg0
	 * @return Object
	 */
	public final Object getItem(int arg0) {
		// Returns the whole ShopGoodsRow at that position, not a single goods item.
		return items.get(arg0);
	}

	/**
	 * getItemId
	 * 
	 * @param arg0
	 * @return long
	 */
	public final long getItemId(int arg0) {
		return arg0;
	}
	
	/**
	 * getView
	 * 
     * @param position
     * @param convertView
     * @param parent
     *
     * @return View
     */
	public final View getView(int position, View convertView, ViewGroup parent) {		
		GoodsInfo leftGoods = ((ShopGoodsRow) items.get(position)).leftItem;
		GoodsInfo rightGoods = ((ShopGoodsRow) items.get(position)).rightItem;
		
		View view;
		final ShopGoodsRowHolder holder;
		
		if (null == convertView) {
			holder = new ShopGoodsRowHolder(this.homeView);
			
			view = this.inflater.inflate(R.layout.shop_home_row, null);
			
			holder.leftRow = (LinearLayout) view.findViewById(R.id.left);
			holder.leftImage = (ImageView) view.findViewById(R.id.left_image);
			holder.leftTitle = (TextView) view.findViewById(R.id.left_title);
			holder.leftPrice = (TextView) view.findViewById(R.id.left_price);
			holder.leftImageContainer = (RelativeLayout) view.findViewById(R.id.left_image_container);
			holder.rightImageContainer = (RelativeLayout) view.findViewById(R.id.right_image_container);
			
			holder.rightRow = (LinearLayout) view.findViewById(R.id.right);
			holder.rightImage = (ImageView) view.findViewById(R.id.right_image);
			holder.rightTitle = (TextView) view.findViewById(R.id.right_title);
			holder.rightPrice = (TextView) view.findViewById(R.id.right_price);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ShopGoodsRowHolder) convertView.getTag();
		}
		
		if (null == leftGoods) {
			return null;
		}
		
		/* 左侧 */
		RelativeLayout.LayoutParams leftContainer = (RelativeLayout.LayoutParams) holder.leftImage.getLayoutParams();
		LinearLayout.LayoutParams leftImage = (LinearLayout.LayoutParams) holder.leftImageContainer.getLayoutParams();
		leftImage.height = (WeShopShopHomeView.getContentWidth(this.homeView) - DisplayUtil.dipToPx(this.activity, 30.0F)) / 2;
		leftContainer.height = (WeShopShopHomeView.getContentWidth(this.homeView) - DisplayUtil.dipToPx(this.activity, 30.0F)) / 2;
		holder.leftImageContainer.setLayoutParams(leftImage);
		holder.leftImage.setLayoutParams(leftContainer);
		
		// The image URL and load size use half of the content width minus 15dp, a little larger
		// than the cell: with the same width and 45 px for 15dp, (1080 - 45) / 2 = 517 px after
		// integer division.
		this.activity.imageLoader.loadImage(
			this.activity,
			ApiClient.getImageUrl(
				this.activity,
				(String) leftGoods.images.get(0),
				(WeShopShopHomeView.getContentWidth(this.homeView) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2
			),
			holder.leftImage,
			(WeShopShopHomeView.getContentWidth(this.homeView) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2,
			(WeShopShopHomeView.getContentWidth(this.homeView) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2,
			null,
			0);
		
		holder.leftTitle.setText(leftGoods.title);
        
		holder.leftPrice.setText(leftGoods.price.getPriceText());

        // A new listener is attached on every bind, so a recycled row opens the goods it currently
        // shows.
        holder.leftRow.setOnClickListener(new ShopGoodsLeftClickListener(this, leftGoods));
        
        // A missing right item hides its cell with INVISIBLE, which keeps its layout space; the
        // VISIBLE call below restores a recycled row that was hidden in an earlier bind.
        if (rightGoods == null) {
        	holder.rightRow.setVisibility(View.INVISIBLE);
        	return view;
        }
        
        holder.rightRow.setVisibility(View.VISIBLE);
        
        /* 右侧 */
		RelativeLayout.LayoutParams rightContainer = (RelativeLayout.LayoutParams) holder.rightImage.getLayoutParams();
		LinearLayout.LayoutParams rightImage = (LinearLayout.LayoutParams) holder.rightImageContainer.getLayoutParams();
		// Sized and loaded with the same formulas as the left cell.
		rightImage.height = (WeShopShopHomeView.getContentWidth(this.homeView) - DisplayUtil.dipToPx(this.activity, 30.0F)) / 2;
		rightContainer.height = (WeShopShopHomeView.getContentWidth(this.homeView) - DisplayUtil.dipToPx(this.activity, 30.0F)) / 2;
		holder.rightImageContainer.setLayoutParams(rightImage);
		holder.rightImage.setLayoutParams(rightContainer);

		this.activity.imageLoader.loadImage(
			this.activity,
			ApiClient.getImageUrl(
				this.activity,
				(String) rightGoods.images.get(0),
				(WeShopShopHomeView.getContentWidth(this.homeView) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2
			),
			holder.rightImage,
			(WeShopShopHomeView.getContentWidth(this.homeView) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2,
			(WeShopShopHomeView.getContentWidth(this.homeView) - DisplayUtil.dipToPx(this.activity, 15.0F)) / 2,
			null,
			0);
		
        holder.rightTitle.setText(rightGoods.title);
        
        holder.rightPrice.setText(rightGoods.price.getPriceText());

        holder.rightRow.setOnClickListener(new ShopGoodsRightClickListener(this, rightGoods));
		
		return view;
	}
}
